/*
 * Fills the cells of a product grid with picture, price, name and unit. A field with no value is
 * made INVISIBLE, so the cell keeps its layout space and the grid stays aligned. Each new cell
 * looks up its views once and keeps them in a Holder stored as the view's tag.
 */
package com.syvatix.aphone.baseapp.activity.circlemarket;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.model.circlemarket.ProductInfo;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 猜你喜欢: the products that go with a product, in the grid of its details page. An empty
 * picture, name or unit and a price of -1 are left out.
 */
public class GridAdapter extends BaseAdapter {
	private BaseActivity mActivity;
	private LayoutInflater mInflater;
	/**
	 * Held by reference, so after the caller changes this list it calls notifyDataSetChanged to
	 * redraw the grid.
	 */
	private List<ProductInfo.AssociateProduct> _list;

	public GridAdapter(BaseActivity activity, List<ProductInfo.AssociateProduct> list) {
		this.mActivity = activity;
		mInflater = LayoutInflater.from(activity);
		_list = list;
	}

	@Override
	public int getCount() {
		return _list.size();
	}

	@Override
	public Object getItem(int position) {
		return _list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A new cell finds its four views once and stores them in its tag; a recycled cell reads
		// them back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.gridview_item, null);
			holder = new Holder();
			holder.imgGoods = (ImageView) convertView.findViewById(R.id.img_goods);
			holder.txtPrice = (TextView) convertView.findViewById(R.id.txt_price);
			holder.txtRecommend = (TextView) convertView.findViewById(R.id.txt_recommend);
			holder.txtUnit = (TextView) convertView.findViewById(R.id.txt_unit);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ProductInfo.AssociateProduct product = _list.get(position);

		// Visibility is set both ways, because a recycled row may carry another product's.
		if (product.upyunUrl.equals("")) {
			holder.imgGoods.setVisibility(View.INVISIBLE);
		} else {
			holder.imgGoods.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(product.upyunUrl, holder.imgGoods, mActivity.getLargeOptions());
		}
		// A price of -1 shows nothing; any other price is formatted by GeneralUtil.doubleDeal
		// after a ￥ sign. A unitName of 斤 shows as 元/斤.
		show(holder.txtPrice, product.price == -1 ? "" : "￥" + GeneralUtil.doubleDeal(product.price));
		show(holder.txtRecommend, product.name);
		show(holder.txtUnit, product.unitName.equals("") ? "" : "元/" + product.unitName);
		return convertView;
	}

	/**
	 * Sets the text and hides the view when the text is empty. The name passes through here as
	 * well, so an empty name also leaves its cell blank.
	 */
	private void show(TextView view, String text) {
		view.setText(text);
		view.setVisibility(text.equals("") ? View.INVISIBLE : View.VISIBLE);
	}

	static class Holder {
		ImageView imgGoods;
		TextView txtPrice;
		TextView txtRecommend;
		TextView txtUnit;
	}
}
