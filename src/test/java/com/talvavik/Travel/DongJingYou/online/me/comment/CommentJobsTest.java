/*
 * Robolectric tests for the member's comment list: each test first creates comments for a freshly
 * logged-in member by posting to the create path, then builds MyCommentActivity and waits until
 * the panorama tab or the video tab lists the expected number of rows. Panorama and video comments
 * share the flow and differ only in path prefix and id key. Rows are then clicked, deleted or
 * paged with pull-up, and the results are checked against started screens, toasts and the server's
 * own listing. Fragment, row and click helpers come from OrderTestBase.
 */
package com.talvavik.Travel.DongJingYou.online.me.comment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.online.me.order.OrderTestBase;
import com.talvavik.Travel.DongJingYou.online.vr.ScenicPanoramaDetailActivity;
import com.talvavik.Travel.DongJingYou.online.vr.VRVideoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class CommentJobsTest extends OrderTestBase {
    /**
     * Both prefixes take the endpoint name appended: "create.html" to add a comment,
     * "member-comment.html" to read back the member's comments.
     */
    private static final String PANO = "/v1/travel-pano-comment/", VIDEO = "/v1/travel-pano-video-comment/";

    /**
     * The key differs by kind, "pano_id" for panoramas and "pano_video_id" for videos, with the
     * target id as its value.
     */
    private static void comment(String token, String path, String key, String id, String content) {
        post(path + "create.html", "token", token, key, id, "content", content);
    }

    private static ListView ready(MyCommentActivity a, Class<? extends Fragment> c, int n) {
        // The fragment is checked for null first, because a tab's fragment is only added once that
        // tab is shown; the short-circuit keeps list() from running on a missing fragment.
        await(() -> frag(a, c) != null && rows(list(frag(a, c))) == n);
        return list(frag(a, c));
    }

    @Test
    public void panoramaTabListsMyCommentsAndOpensThePanorama() {
        comment(loginNewMember(), PANO, "pano_id", "101", "雪景真好");
        MyCommentActivity a = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        ListView lv = ready(a, ScenicFragment.class, 1);
        assertEquals("故宫雪景全景", text(row(lv, 0), R.id.title_scenic_name_tv));
        assertEquals("雪景真好", text(row(lv, 0), R.id.content_tv));
        click(row(lv, 0).findViewById(R.id.title_scenic_rl));
        assertEquals("101", started(a, ScenicPanoramaDetailActivity.class).intent.getBundleExtra(BaseActivity.PARAM_INTENT).getString("pano_id"));
    }

    @Test
    public void videoTabListsMyCommentsAndOpensTheVideo() {
        comment(loginNewMember(), VIDEO, "pano_video_id", "201", "航拍很震撼");
        MyCommentActivity a = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        // Child 1 of the tab bar is the video tab; VideoFragment exists only after this click.
        click(a.myTabTb.getChildAt(1));
        ListView lv = ready(a, VideoFragment.class, 1);
        assertEquals("航拍很震撼", text(row(lv, 0), R.id.content_tv));
        click(row(lv, 0).findViewById(R.id.title_scenic_rl));
        // The video detail still receives the id under "pano_id", even though the comment was
        // created with "pano_video_id".
        assertEquals("201", started(a, VRVideoDetailActivity.class).intent.getBundleExtra(BaseActivity.PARAM_INTENT).getString("pano_id"));
    }

    @Test
    public void deletingACommentRemovesItOnTheServer() {
        String t = loginNewMember();
        comment(t, PANO, "pano_id", "101", "第一条");
        comment(t, PANO, "pano_id", "102", "第二条");
        MyCommentActivity a = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        ListView lv = ready(a, ScenicFragment.class, 2);
        // Row 0 is the newer comment: after deleting it, the one left is "第一条", the first one
        // posted, so the list runs newest first.
        click(row(lv, 0).findViewById(R.id.content_del_ll));
        await(() -> "删除成功".equals(toast()));
        assertEquals(1, rows(lv));
        assertEquals("第一条", text(row(lv, 0), R.id.content_tv));
        // The server's listing is checked too, so the removal is not only local to the adapter.
        assertEquals(1, JSON.parseObject(post(PANO + "member-comment.html", "token", t)).getJSONArray("items").size());
    }

    @Test
    public void pullUpLoadsTheLastPageThenSaysNoMore() {
        MyCommentActivity a = sixCommentsOfEachKindShown();
        for (Class<? extends Fragment> c : java.util.Arrays.asList(ScenicFragment.class, VideoFragment.class)) {
            Fragment f = frag(a, c);
            // The first pull-up fetches the second page, which holds the sixth comment: 5 + 1 = 6
            // rows.
            ptr(f).pullUpToRefresh();
            await(() -> rows(list(f)) == 6);
            ptr(f).pullUpToRefresh();
            // There is no further page, so nothing is awaited; running the main looper's queue is
            // enough for the toast and the end of the refresh to show.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("没有更多数据了", toast());
            assertFalse(ptr(f).isRefreshing());
            assertEquals(6, rows(list(f)));
        }
    }

    @Test
    public void pullUpOfflineEndsTheRefresh() {
        MyCommentActivity a = sixCommentsOfEachKindShown();
        // With no active network info, the device counts as offline for every request that
        // follows.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (Class<? extends Fragment> c : java.util.Arrays.asList(VideoFragment.class, ScenicFragment.class)) {
            ptr(frag(a, c)).pullUpToRefresh();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(a.getString(R.string.not_net_work), toast());
            assertFalse(ptr(frag(a, c)).isRefreshing());
            // The refresh must end and the list must stay visible instead of being replaced when
            // offline.
            assertEquals(View.VISIBLE, ptr(frag(a, c)).getVisibility());
        }
    }

    /** A new member with six panorama and six video comments, both tabs showing their first page of five. */
    private static MyCommentActivity sixCommentsOfEachKindShown() {
        // Six of each makes the first page of five full and leaves exactly one row for a second
        // page.
        String t = loginNewMember();
        for (int i = 0; i < 6; i++) {
            comment(t, PANO, "pano_id", "101", "全景" + i);
            comment(t, VIDEO, "pano_video_id", "201", "视频" + i);
        }
        MyCommentActivity a = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        ready(a, ScenicFragment.class, 5);
        // Opening the video tab makes both fragments exist, which the paging tests loop over.
        click(a.myTabTb.getChildAt(1));
        ready(a, VideoFragment.class, 5);
        return a;
    }
}
