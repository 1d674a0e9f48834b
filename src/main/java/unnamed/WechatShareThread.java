/*
 * Builds and sends a WeChat webpage share off the main thread. It downloads the picture, scales it
 * to a 90 by 90 thumbnail, attaches it to a webpage message and passes the request to
 * PictureInfo's WeChat API. The scene passed in picks the message text and is also set as the
 * request's scene. Any failure from the download to the send is only printed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.jalrolio.picture.PictureInfo;
import com.jalrolio.untils.Util;
import com.jalrolio.vo.Picture;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.InputStream;
import java.net.URL;

public class WechatShareThread extends Thread {
  final PictureInfo activity;
  final Picture picture;
  final int scene;

  public WechatShareThread(final PictureInfo activity, final Picture picture, final int scene) {
    super();
    this.activity = activity;
    this.picture = picture;
    this.scene = scene;
  }

  @Override
  public void run() {
    Log.e("url", "url  " + this.picture.pic_url);
    try {
      // This network read blocks, which is why the work runs in its own thread rather than on the
      // UI thread.
      final InputStream stream = new URL(this.picture.pic_url).openStream();
      final Bitmap bitmap = BitmapFactory.decodeStream(stream);
      stream.close();
      final WXWebpageObject wxWebpageObject = new WXWebpageObject();
      wxWebpageObject.webpageUrl = "http://downloads.example/Android/BlackEye_1.0.apk";
      final WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
      // The thumbnail is scaled from the full bitmap before the next line recycles that bitmap.
      final byte[] thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, 90, 90, true), true);
      bitmap.recycle();
      // Scene 0 gets an empty description, and any other scene gets a description; the title is
      // the same for both.
      if (this.scene == 0) {
        wxMediaMessage.description = "";
        wxMediaMessage.title = "卓越的产品&设计从模仿优秀开始";
      }
      else {
        wxMediaMessage.title = "卓越的产品&设计从模仿优秀开始";
        wxMediaMessage.description = "黑眼圈";
      }
      wxMediaMessage.thumbData = thumbData;
      final SendMessageToWX.Req req = new SendMessageToWX.Req();
      req.transaction = PictureInfo.appendTimestamp(this.activity, "webpage");
      req.message = wxMediaMessage;
      req.scene = this.scene;
      PictureInfo.getWxApi(this.activity).sendReq(req);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
