/*
 * OkHttp callback that streams a download response body into a file in destDir and reports the
 * outcome through OkHttpClientManager. The file name is OkHttpClientManager.getFileName applied to
 * fileName. On success the result callback receives the file's absolute path; a network failure,
 * or an IOException while reading or writing, goes to deliverError instead.
 */
package unnamed;

import com.jalrolio.http.OkHttpClientManager;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloadCallback implements Callback {
	
	final OkHttpClientManager manager;
	final OkHttpClientManager.ResultCallback callback;
	final String destDir;
	final String fileName;
	
	public FileDownloadCallback(OkHttpClientManager manager, OkHttpClientManager.ResultCallback callback, String destFileDir, String destFileName){
		this.manager = manager;
		this.callback = callback;
		this.destDir = destFileDir;
		this.fileName = destFileName;
	}
	
	@Override
	public void onFailure(final Request request, final IOException e) {
		OkHttpClientManager.deliverError(manager, request, e, callback);
	}

	@Override
	public void onResponse(Response response) {
		InputStream is = null;
		// The body is copied in 2048-byte chunks, so the whole file is never held in memory.
		byte[] buf = new byte[2048];
		int len = 0;
		FileOutputStream fos = null;
		try {
			is = response.body().byteStream();
			File file = new File(destDir, OkHttpClientManager.getFileName(manager, fileName));
			fos = new FileOutputStream(file);
			while ((len = is.read(buf)) != -1) {
				fos.write(buf, 0, len);
			}
			fos.flush();
			// 下载成功后回传文件的绝对路径
			OkHttpClientManager.deliverResult(manager, file.getAbsolutePath(), callback);
		} catch (IOException e) {
			OkHttpClientManager.deliverError(manager, response.request(), e, callback);
		} finally {
			// Each stream is closed in its own try, so a failure closing one still lets the other
			// close.
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
			}
		}
	}

}
