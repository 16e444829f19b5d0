package com.dorrafen.cardbind;

/**
 * Closes the pay result page once it has been shown for a while.
 */
final class ResultFinishTask implements Runnable {

	private final PayResultPage page;

	ResultFinishTask(PayResultPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		// Runs the page's onFinish, then leaves the page as PageNavigator.finish does.
		page.finishPage();
	}
}
