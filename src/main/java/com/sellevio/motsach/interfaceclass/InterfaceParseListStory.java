/*
 * Callback for a parse step: success or failure, with no data passed.
 */
package com.sellevio.motsach.interfaceclass;

public interface InterfaceParseListStory {

	void onSuccess();
	void onFailure();
}
