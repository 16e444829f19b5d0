/*
 * Shows comments page by page in a PullDownView, appending each page to detailsList. Each doWork
 * queues one request for up to pageSize comments after checkId, the id of the last comment shown.
 * The type flag decides whether the request goes to the product comment source or the dynamic
 * comment source. On success the new comments are appended, checkId moves to the last of them and
 * the view is told whether more remain. The first request, sent from onCreate, goes out with
 * checkId at -1.
 */
package com.syvatix.aphone.baseapp.activity.circlemarket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.PullDownView.OnPullDownListener;
import com.syvatix.aphone.baseapp.dao.circledynamic.DynamicComment;
import com.syvatix.aphone.baseapp.dao.circlemarket.ProductComment;
import com.syvatix.aphone.baseapp.model.circledynamic.CommentInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评论 of a product or dynamic, under the count ("commentCount") that its details page hands it:
 * a product's comments when "type" is true, else the comments of the dynamic whose id comes as
 * "productId", page by page after the last comment shown.
 */
public class CommentList extends ThreadActivity {
	private PullDownView lstComment;
	private DetailsAdapter detailsAdapter;
	private List<CommentInfo> detailsList = new ArrayList<CommentInfo>();
	/**
	 * Read from the "productId" extra for both kinds of comment, and -1 when the extra is absent.
	 */
	private long productId;
	/**
	 * True selects product comments. False, which is also the value when the extra is absent,
	 * selects the dynamic's comments.
	 */
	private boolean type = false;
	// 列表显示的最后一条评论的id(默认值为-1)
	private long checkId = -1;
	private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_list);
		createImageLoaderInstance();
		findViewById(R.id.comment_list_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		((TextView) findViewById(R.id.comment_list_txttitle)).setText("全部评论(" + getIntent().getIntExtra("commentCount", 0) + ")");
		productId = getIntent().getLongExtra("productId", -1);
		type = getIntent().getBooleanExtra("type", false);

		lstComment = (PullDownView) findViewById(R.id.details_listview);
		// Automatic fetching and pull-down are both switched off here, so later pages come only
		// through onLoadMore.
		lstComment.enableAutoFetchMore(false, 0);
		lstComment.enablePullDown(false);
		ListView listview = lstComment.getListView();
		detailsAdapter = new DetailsAdapter();
		listview.setAdapter(detailsAdapter);
		listview.setDivider(null);
		lstComment.setOnPullDownListener(new OnPullDownListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				doWork();
			}
		});
		doWork();
	}

	@Override
	public void doWork() {
		showProgressDialog("处理进程...");
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			@Override
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					// On error checkId is left as it was, so the next load asks for the same page
					// again.
					lstComment.notifyDidError(false);
					tipMessage(item.msgBag);
				} else {
					// An empty page leaves checkId unchanged. For example, if the last comment now
					// shown has id 21, the next request passes 21.
					if (item.msgBag.list.size() > 0) {
						detailsList.addAll(item.msgBag.list);
						checkId = detailsList.get(detailsList.size() - 1).id;
					}
					detailsAdapter.notifyDataSetChanged();
					// isNoMore from the response tells the view whether further pages can be
					// loaded.
					lstComment.notifyDidLoadMore(item.msgBag.isNoMore);
				}
			}

			@Override
			public MessageBag get() {
				// When type is false, the same productId is passed as the dynamic's id.
				return type ? ProductComment.getInstance().getCommentList(productId, checkId, pageSize)
						: new DynamicComment().getCommentList(productId, checkId, pageSize);
			}
		};
		mHttpQueue.download(item);
	}

	private class DetailsAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return detailsList.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId return fixed values; getView reads detailsList directly by
			// position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Every text and the avatar are set on each bind, so a recycled row shows nothing of
			// its earlier comment.
			if (convertView == null) {
				convertView = LayoutInflater.from(CommentList.this).inflate(R.layout.dynamic_details_indexlist, null);
			}
			CommentInfo commentInfo = detailsList.get(position);
			ImageView imgDetailsPhoto = (ImageView) convertView.findViewById(R.id.img_detailsphoto);
			// The activity's image loader is created in onCreate before the adapter is set, so it
			// exists before any row binds.
			imageLoader.displayImage(commentInfo.creatorUpyunPhotoUrl, imgDetailsPhoto, getImageAvatarOptions(100));
			((TextView) convertView.findViewById(R.id.txt_dynamicname)).setText(commentInfo.creatorRealName);
			// A creator id of -1 marks a removed user.
			((TextView) convertView.findViewById(R.id.txt_content)).setText(commentInfo.creatorId == -1 ? "该用户已被删除" : commentInfo.content);
			((TextView) convertView.findViewById(R.id.txt_dynamictime)).setText(commentInfo.createTime);
			return convertView;
		}
	}
}
