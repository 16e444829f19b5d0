/*
 * Hosts a three-page pager for mall, custom and mine, switched by radio buttons, along with a menu
 * button and a notice button that carries an unread badge. The view is built once and reused
 * across onCreateView calls, and initData opens the custom page. The notice button and the mine
 * tab send a user whose userId is 0 to LoginActivity. onResume reloads userId from UserInfo, so a
 * login made elsewhere takes effect on return. The badge is static, so refreshNewsCount and
 * clearBadge can be called without an instance.
 */
package com.syvatix.aphone.baseapp.ui.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.circlemarket.NoticeIndex;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.ShopViewPager;
import com.syvatix.aphone.baseapp.ui.LeftSlidingMenuFragment;
import com.syvatix.aphone.baseapp.ui.ThreadFragment;
import com.readystatesoftware.viewbadger.BadgeView;

public class HomeFragment extends ThreadFragment {

	public static final int TAB_MAll = 0;
	public static final int TAB_CUSTOM = 1;
	public static final int TAB_MINE = 2;

	
	private View view;
	private ImageButton btnMenu;
	private ImageButton boxNotice;
	private RadioButton rbMall, rbCustom, rbMine, rbPlaceHolder;
	private ShopViewPager viewPager;
	private FragmentAdapter adapter;
	
	/**
	 * Static so the static methods can reach it; it is replaced each time initView runs and is
	 * null before then, in which case both methods skip it.
	 */
	private static BadgeView badgeForNotice;
	/**
	 * A snapshot of UserInfo.getUserID(); 0 is treated as not logged in.
	 */
	private long userId=0;
	/**
	 * The last tab shown, used by the mine tab to restore the radio checks when it redirects to
	 * login; it starts at 1, matching TAB_CUSTOM.
	 */
	private int clickPosition=1;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Only the first call inflates and initializes; later calls return the same view with its
		// state.
		if (view == null) {
			view = inflater.inflate(R.layout.ui_custom_home ,container, false);
			initView();
			setListener();
			initData();
		}
		

		// A reused view may still be attached to the previous container, and Android refuses to
		// add a view that already has a parent, so it is detached by clearing that parent.
		ViewGroup vg = (ViewGroup)view.getParent();
		if ( vg != null ) {
			vg.removeAllViews();
		}

		return view;
	}
	
	private void initView() {
		btnMenu = (ImageButton) view.findViewById(R.id.ui_custom_home_btnmenu);
		boxNotice = (ImageButton) view.findViewById(R.id.ui_custom_home_btnnotice);
		badgeForNotice = new BadgeView(getActivity(), boxNotice);
		badgeForNotice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		viewPager = (ShopViewPager) view.findViewById(R.id.ui_custom_home_viewpager);
		rbMall = (RadioButton) view.findViewById(R.id.ui_custom_home_rb_mall);
		rbPlaceHolder = (RadioButton) view.findViewById(R.id.rb_placeholder);
		rbCustom = (RadioButton) view.findViewById(R.id.ui_custom_home_rb_custom);
		rbMine = (RadioButton) view.findViewById(R.id.ui_custom_home_rb_mine);
	}
	
	private void initData() {
		userId = UserInfo.getUserID();
		adapter = new FragmentAdapter(this.getChildFragmentManager());
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(TAB_CUSTOM);
		rbCustom.setChecked(true);
		adapter.notifyDataSetChanged();
	}
	
	private void setListener() {
		btnMenu.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				MainActivity.openOrClose();
			}
		});
		
		boxNotice.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				if(userId == 0) {
					 Intent intent = new Intent(getActivity(),LoginActivity.class);
	            	startActivity(intent);
				}else{
				Intent intent = new Intent(getActivity(), NoticeIndex.class);
				startActivity(intent);
				}
			}
		});
		
		rbMall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clickPosition = TAB_MAll;
				viewPager.setCurrentItem(TAB_MAll);
				// Because getItemPosition returns POSITION_NONE, this makes the pager remove and
				// re-add its pages.
				adapter.notifyDataSetChanged();
				rbCustom.setChecked(false);
				rbMall.setChecked(true);
				
			}
		});
		
		rbCustom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clickPosition = TAB_CUSTOM;
				viewPager.setCurrentItem(TAB_CUSTOM);
				adapter.notifyDataSetChanged();
				rbCustom.setChecked(true);
				rbPlaceHolder.setChecked(true);
				
			}
		});
		
		rbMine.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				// When not logged in, the page is not switched: the checks return to the tab in
				// clickPosition and login opens. For example, coming from mall (0), mall is
				// checked again and custom and mine are unchecked.
				if(userId==0){
					if(clickPosition==TAB_MAll){
						rbMall.setChecked(true);
						rbCustom.setChecked(false);
						rbMine.setChecked(false);						
					}	
					if(clickPosition==TAB_CUSTOM){
						rbCustom.setChecked(true);
						rbPlaceHolder.setChecked(true);
												
					}	
					Intent intent = new Intent(getActivity(),LoginActivity.class);
		        	startActivity(intent);
				}else{
				    clickPosition = TAB_MINE;
				    viewPager.setCurrentItem(TAB_MINE);
				    adapter.notifyDataSetChanged();
				    rbCustom.setChecked(false);
				    rbMine.setChecked(true);
				}
			}
		});
	}
	
	/**
	 * 刷新
	 */
	public static void refreshNewsCount(){
		// Only ever shows the badge, with a fixed "..." text instead of a count; hiding is left to
		// clearBadge.
		if(badgeForNotice != null && (UserInfo.getNoun() != 0 || LeftSlidingMenuFragment.getUnreadMsgCountTotal()!=0)){
			badgeForNotice.setText("...");
	        badgeForNotice.show();
		}
	}

	public static void clearBadge(){
		// Resets the count in UserInfo even when no badge exists yet.
		UserInfo.setNoun(0);
		if(badgeForNotice != null ){
			badgeForNotice.setText("");
	        badgeForNotice.hide();
		}
	}
	
	class FragmentAdapter extends FragmentPagerAdapter{

		public final static int TAB_COUNT = 3;
		
		public FragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 gives mall, 1 gives custom and any other position gives mine; each call
			// builds a new fragment.
			return position==TAB_MAll?new ShoppingMallFragment():(position==TAB_CUSTOM?new GoToCustomFragment():new MineFragment());
		}

		@Override
		public int getCount() {
			return TAB_COUNT;
		}
		
		@Override
		public int getItemPosition(Object object) {
		    // POSITION_NONE marks every page as changed, so each notifyDataSetChanged makes the
		    // pager drop and re-add its pages.
		    return POSITION_NONE;
		}
		
	}

	 @Override
	 public void onResume() {
		 super.onResume();
		  refreshNewsCount();
		 // Picks up a user id change made in another screen, so the notice and mine handlers see
		 // the new id.
		 if(userId != UserInfo.getUserID()){
			 userId = UserInfo.getUserID();
		 }
	 }

}
