/*
 * Task that passes a failed request and its exception to the result callback's onError when run;
 * with a null callback it does nothing.
 */
package unnamed;

import com.jalrolio.http.OkHttpClientManager;
import com.squareup.okhttp.Request;

public class ErrorNotifyRunnable implements Runnable {
	final OkHttpClientManager manager;
	final OkHttpClientManager.ResultCallback callback;
	final Request request;
	final Exception error;
	
	public ErrorNotifyRunnable(OkHttpClientManager manager, OkHttpClientManager.ResultCallback callback, Request request, Exception e){
		this.manager = manager;
		this.callback = callback;
		this.request = request;
		this.error = e;
	}

	@Override
	public void run() {
		if(callback != null){
			callback.onError(request, error);
		}
	}
}
