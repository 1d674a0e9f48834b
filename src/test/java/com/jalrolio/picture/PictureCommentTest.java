/*
 * Covers PictureComment, which opens from PictureInfo's comment row. It checks loading, posting
 * and paging the list, handing the new count back, and formatting how long ago a comment was made.
 * Posted comments go to the top of the list, and the finish button returns the count that
 * PictureInfo then shows. The list fetches its next page only when scrolled to its end.
 * getFormattedTime turns a second count into a just-now, minutes, hours, one-day or date text.
 */
package com.jalrolio.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jalrolio.R;
import com.jalrolio.home.HomeActivity;
import com.jalrolio.vo.PicInfo;
import com.jalrolio.vo.Picture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import jalrolio.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PictureCommentTest extends PictureTestBase {

    @Test
    public void commentsListPostAndHandTheCountBack() throws Exception {
        String token = newUser("13900000007", "secret7", "Di");
        HomeActivity home = startHome();
        login(home, "13900000007", "secret7");
        String picId = HomeActivity.getHomeFrame(home).pictures.get(0).pic_id;
        // This comment is made through the API before the screen opens, so the screen starts with
        // one comment.
        api(token, "addComment", "content", "older", "pic_id", picId);
        PictureInfo info = openPicture(home, 0);

        info.findViewById(R.id.rl_pinglun).performClick();
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        PictureComment comment = (PictureComment) AppHost.launch(request.intent);
        assertTrue(AppHost.waitUntil(5000, () -> PictureComment.getComments(comment).size() == 1));

        comment.findViewById(R.id.tv_submit).performClick();
        // Empty input is refused with a toast before anything is sent.
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        // Each post adds one: the 1 existing comment plus first makes 2, then second makes 3.
        post(comment, "first", 2);
        post(comment, "second", 3);
        RecyclerView list = (RecyclerView) comment.findViewById(R.id.list_view);
        // Gives the list a size so its holders get bound and positions 0 and 1 can be read.
        layOut(list, 1080, 2000);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("second", text(newest, R.id.tv_content));
        assertEquals("Di", text(newest, R.id.tv_name));
        // The newest row shows the poster's nickname and the just-now text of a fresh comment.
        assertEquals("刚刚", text(newest, R.id.tv_time));
        assertEquals("first", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_content));

        comment.findViewById(R.id.btn_finish).performClick();
        assertTrue(comment.isFinishing());
        // The comment screen's result is handed back to info by hand through the shadow.
        shadowOf(info).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(comment).getResultIntent());
        assertEquals("3评论", text(info.getWindow().getDecorView(), R.id.tv_comment));
        // The new count reaches the current page's PicInfo tag as well as the text.
        assertEquals(3, ((PicInfo) page(info).getTag()).comment_num);
    }

    @Test
    public void commentsPageOnlyAtTheEndOfTheList() throws Exception {
        String token = newUser("13900000008", "secret8", "Ed");
        HomeActivity home = startHome();
        login(home, "13900000008", "secret8");
        assertTrue(AppHost.waitUntil(5000, () -> !HomeActivity.getHomeFrame(home).pictures.isEmpty()));
        String picId = HomeActivity.getHomeFrame(home).pictures.get(0).pic_id;
        // Eleven comments, one more than the ten the first page holds, as the wait below expects.
        for (int i = 1; i <= 11; i++) api(token, "addComment", "content", "c" + i, "pic_id", picId);
        PictureInfo info = openPicture(home, 0);
        info.findViewById(R.id.rl_pinglun).performClick();
        PictureComment comment = (PictureComment) AppHost.launch(shadowOf(info).getNextStartedActivityForResult().intent);
        assertTrue(AppHost.waitUntil(5000, () -> PictureComment.getComments(comment).size() == 10));
        RecyclerView list = (RecyclerView) comment.findViewById(R.id.list_view);
        // A short scroll that stays mid-list, so no next page is requested.
        list.smoothScrollBy(0, 30); // stops mid-list: no page 2 yet
        // Waits a full second on a condition that never holds, so a wrongly requested page would
        // have time to arrive; the result is ignored.
        AppHost.waitUntil(1000, () -> false);
        assertEquals(1, PictureComment.getPage(comment));
        // Position 9 is the last of the ten loaded rows, and reaching it brings page 2 with the
        // eleventh comment.
        list.smoothScrollToPosition(9); // the end: page 2
        assertTrue(AppHost.waitUntil(5000, () -> PictureComment.getComments(comment).size() == 11));
    }

    /**
     * Types content, submits it, waits for the list to reach count, and checks that the new
     * comment sits at index 0.
     */
    private static void post(PictureComment comment, String content, int count) throws Exception {
        ((EditText) comment.findViewById(R.id.et_comment)).setText(content);
        comment.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppHost.waitUntil(5000, () -> PictureComment.getComments(comment).size() == count));
        assertEquals(content, PictureComment.getComments(comment).get(0).content);
    }

    @Test
    public void formatTimeTellsHowLongAgo() {
        Picture picture = new Picture();
        picture.pic_id = "1";
        Intent intent = new Intent().putExtra("picture", picture).putExtra("picInfo", new PicInfo());
        // Built without home or server, from a Picture and an empty PicInfo, only so that
        // getFormattedTime can be called on it.
        PictureComment comment = Robolectric.buildActivity(PictureComment.class, intent).create().get();
        // Up to 60 s reads just now, 61 s reads 1 minute and 3599 s reads 59 (3599 / 60). 3600 s
        // reads 1 hour and 86399 s still 23. From 86400 to 172800 s it reads one day.
        assertEquals("刚刚", ago(comment, 60));
        assertEquals("1分钟前", ago(comment, 61));
        assertEquals("59分钟前", ago(comment, 3599));
        assertEquals("1小时前", ago(comment, 3600));
        assertEquals("23小时前", ago(comment, 86399));
        assertEquals("一天前", ago(comment, 86400));
        assertEquals("一天前", ago(comment, 172800));
        // One second past two days switches to a plain yyyy-MM-dd date, computed here with the
        // default time zone's formatter.
        long old = System.currentTimeMillis() / 1000 - 172801;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(old * 1000)),
                PictureComment.getFormattedTime(comment, old));
    }

    /** formatTime of a moment that many seconds ago, taken again if the clock's second turned meanwhile. */
    private static String ago(PictureComment comment, long seconds) {
        long now;
        String formatted;
        do {
            // The formatter reads its own clock, so a second ticking between these two reads could
            // turn 60 s into 61 and cross a threshold.
            now = System.currentTimeMillis() / 1000;
            formatted = PictureComment.getFormattedTime(comment, now - seconds);
        } while (now != System.currentTimeMillis() / 1000);
        return formatted;
    }
}
