/*
 * Base RxJava observer that ignores subscriptions and items, logs any non-null error through
 * LogEngine and prints its trace, and forwards onComplete to the overridable onCompleted hook.
 */
package com.belvaro.common.network;

import com.belvaro.runtime.logger.LogEngine;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ObserverImpl<T> implements Observer<T> {
	@Override
	public void onSubscribe(Disposable d) {


	}

	@Override
	public void onNext(T t) {

	}

	@Override
	public void onError(Throwable e) {
		if (e != null){
			LogEngine.edt(e);
			e.printStackTrace();
		}
	}

	@Override
	public void onComplete() {
		onCompleted();
	}

	public void onCompleted() {
	}

}
