/*
 * Runs doInBackground on whichever thread runs the task, then posts onPostExecute with its result
 * to the main thread through TaskManager.main. If it throws, onPostExecute(null) is posted and the
 * error is rethrown.
 */
package com.belvaro.common.utils;

public abstract class Task<Result> implements Runnable {
	public abstract Result doInBackground();

	public void onPostExecute(Result result) {

	}

	@Override
	public final void run() {
		final Result result;
		try {
			result = doInBackground();
		} catch (Throwable e) {
			TaskManager.main(new Runnable() {
				@Override
				public void run() {
					onPostExecute(null);
				}
			});
			throw e;
		}
		TaskManager.main(new Runnable() {
			@Override
			public void run() {
				onPostExecute(result);
			}
		});
	}
}
