/*
 * Shows a scrollable, paged list of experience products and lets the user buy one, join the
 * experience channel or open a coupons popup. The single mDoWork field selects what doWork queues
 * on HttpQueue: every listener sets it and then calls doWork at once. onResume queues LOAD each
 * time the screen returns, which also fetches the channel tips. Pull-to-refresh runs REFRESH and
 * scrolling to the end runs LOADMORE. A buy tap runs GETDETAILS, which either opens the product
 * page to pick a standard or chains into CREATEORDER and then OrderConfirm.
 */
package com.syvatix.aphone.baseapp.activity.circlemarket;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.buyer.OrderConfirm;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.RefreshableView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.buyer.Order;
import com.syvatix.aphone.baseapp.dao.circlemarket.Product;
import com.syvatix.aphone.baseapp.model.buyer.CreateOrderInfo;
import com.syvatix.aphone.baseapp.model.circlemarket.ExperienceTipsInfo;
import com.syvatix.aphone.baseapp.model.circlemarket.ListProductInfo;
import com.syvatix.aphone.baseapp.model.circlemarket.ProductInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.syvatix.aphone.baseapp.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

//体验商品
public class ExperienceProduct extends ThreadActivity{
	private ImageButton btnReturn, btnCoupons;
	private TextView txtDescribe;
	private Button btnParticipate;
	private PullDownView pvExperienceProduct;
    private ScrollOverListView slExperienceProduct;
    private RefreshableView boxEmpty;
    private CircleMarketAdapter adapter;

    /**
     * Rows the adapter shows. The list view indexes into it directly by position.
     */
    private List<ListProductInfo> listProduct;
    /**
     * Fetched rows not shown yet. LOAD and REFRESH fill it with the overflow past pageSize, and
     * each LOADMORE moves it into listProduct before refilling it.
     */
    private List<ListProductInfo> tmpListProduct;
    /**
     * Starts empty. A GETDETAILS success replaces it, and CREATEORDER reads it to fill the
     * OrderConfirm extras, so CREATEORDER needs a GETDETAILS run first.
     */
    private ProductInfo productInfo;
    /**
     * Stays null until the tips request succeeds. A failed tips request keeps the previous value.
     */
    private ExperienceTipsInfo info;
    private PopupWindow popupWindow;
    /**
     * Passed to every notifyDid* call so PullDownView knows whether more pages can be fetched.
     */
    private boolean isNoMore = false;
    private int classify = 0;
    /**
     * Next page index that get() sends. It is reset to 0 before a first-page request and advanced
     * only in success callbacks.
     */
    private int page = 0;
    private int pageSize = 10;
    /**
     * A first-page request asks for 20 rows so that one extra page of 10 can be buffered.
     */
    private int firstPageSize = 20;
	/**
	 * Set by a row's buy button and read by GETDETAILS and CREATEORDER. It keeps the last tapped
	 * product until another buy tap.
	 */
	private long productId = 0;
	private long sellerId=0;

    /**
     * Selects the list endpoint: 1 is the platform list, 2 is the coupon list for sellerId, and
     * any other value is the general experience list.
     */
    private int type;

    /**
     * Read only by doWork. Callers must assign it immediately before calling doWork.
     */
    private DoWork mDoWork;

    private enum DoWork {
        LOAD,
        REFRESH,
        LOADMORE,
        CREATEORDER,
        GETDETAILS
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.experienceproduct);
		initView();
		initData();
		setListener();
	}

	private void initView() {
		btnReturn = (ImageButton) findViewById(R.id.experiencegoods_btnreturn);
		btnCoupons = (ImageButton) findViewById(R.id.btn_coupons);
		txtDescribe = (TextView) findViewById(R.id.txt_describe);
		btnParticipate = (Button) findViewById(R.id.btn_participate);
		pvExperienceProduct = (PullDownView) findViewById(R.id.circle_dynamic_pulllist);
		slExperienceProduct = pvExperienceProduct.getListView();
		boxEmpty = (RefreshableView) findViewById(R.id.box_empty);
		// 启动自动获取更多
		pvExperienceProduct.enableAutoFetchMore(true, 0);
		slExperienceProduct.setDivider(null);
		// The divider drawable is cleared, so the height of 20 leaves blank gaps between rows.
		slExperienceProduct.setDividerHeight(20);
		// With no rows, boxEmpty is shown, and its own pull-to-refresh triggers REFRESH.
		slExperienceProduct.setEmptyView(boxEmpty);

		createImageLoaderInstance();
		// This is the shared queue that every doWork case and the tips request submit to.
		mHttpQueue = HttpQueue.getInstance();

	}

	private void initData() {
		// All three extras default to 0 when absent, which means the dialog mode, seller 0 and the
		// general list.
		classify = getIntent().getIntExtra("classify", 0);
		sellerId= getIntent().getLongExtra("sellerId", 0);
		type = getIntent().getIntExtra("type", 0);
        listProduct = new ArrayList<>();
        tmpListProduct = new ArrayList<>();
        productInfo = new ProductInfo();

        adapter = new CircleMarketAdapter(this);
        slExperienceProduct.setAdapter(adapter);
	}

	private void setListener() {
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		btnParticipate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With classify 0 the button explains the participation rule. Otherwise it opens
				// the seller's shop.
				if (classify == 0) {
					AlertDialog dialog = new AlertDialog.Builder(ExperienceProduct.this)
							.setTitle("立即参与")
							.setMessage(info != null ? info.participateRule : null)
							.setPositiveButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).setNegativeButton("去签到", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									startActivity(new Intent(ExperienceProduct.this, SignGift.class));
								}
							}).setNeutralButton("去分享", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									startActivity(new Intent(ExperienceProduct.this, ShareAwards.class));
								}
							}).create();
					dialog.show();
				} else {
					Intent intent = new Intent(ExperienceProduct.this,ShopDetails.class);
					intent.putExtra("peopleId", sellerId);
					// ShopDetails is removed from ActivityTaskManager by name before a new one
					// starts. The same pattern is used for every Details_Product and ShopDetails
					// launch on this screen.
					ActivityTaskManager.getInstance().removeActivity("activity.shop.ShopDetails");
					startActivity(intent);
				}
			}
		});

        slExperienceProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ExperienceProduct.this, Details_Product.class);
                ActivityTaskManager.getInstance().removeActivity(
                        "activity.circlemarket.Details_Product");
                // position is used as an index into listProduct, so the adapter rows must stay in
                // the same order as the list.
                intent.putExtra("productId", Long.valueOf(listProduct.get(position).productId));
                startActivity(intent);
            }
        });

        pvExperienceProduct.setOnPullDownListener(new PullDownView.OnPullDownListener() {
            @Override
            public void onRefresh() {
                // A pull refresh restarts from the first page; REFRESH resets page itself
                // before queueing.
                mDoWork = DoWork.REFRESH;
                doWork();
            }

            @Override
            public void onLoadMore() {
                // Appends the buffered page and fetches the next one.
                mDoWork = DoWork.LOADMORE;
                doWork();
            }
        });
        // 列表空刷新区域事件
        boxEmpty.setRefreshListener(new RefreshableView.RefreshListener() {
            // 延迟结束刷新状态
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    boxEmpty.finishRefresh();
                }
            };

            @Override
            public void onRefresh(RefreshableView refreshableView) {
                mDoWork = DoWork.REFRESH;
                doWork();
                // The empty view's refresh spinner is closed after 500 ms, whether or not the
                // REFRESH request has finished.
                handler.sendEmptyMessageDelayed(1, 500);
            }
        });
		btnCoupons.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v);
			}
		});
	}
	@Override
	public void doWork() {
		// Shown for every case. Each update() calls updateProgressDialog when its result arrives.
		showProgressDialog("进程处理中...");
		switch(this.mDoWork){
			case LOAD:
				//请求体验类型提示信息
				getAttendanceTips();
				HttpItem item = new HttpItem();
				// Set before queueing, so get() requests page 0.
				page = 0;
				item.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						if (!item.msgBag.isOk) {
							pvExperienceProduct.notifyDidError(isNoMore);
							tipMessage(item.msgBag);
						} else {
							// The 20-row first request counts as pages 0 and 1 of size 10, so the
							// next LOADMORE requests page 2.
							page = 2;
							// Old rows and buffer are dropped before the new result is split, so a
							// reload never duplicates rows.
							listProduct.clear();
							tmpListProduct.clear();
							adapter.notifyDataSetChanged();
							// 如果返回列表超过单页数量，则当前页只取单页数量的，其余进入缓冲变量
							// 否则都在当前页内
							if (item.msgBag.list.size() > pageSize) {
								for (int i = 0; i < pageSize; i++)
									listProduct.add((ListProductInfo) item.msgBag.list.get(i));
								// The buffer is capped at firstPageSize. For example, 15 rows give
								// 10 shown and 5 buffered, while 8 rows are all shown and isNoMore
								// becomes true.
								for (int i = pageSize; i < Math.min(item.msgBag.list.size(), firstPageSize); i++)
									tmpListProduct.add((ListProductInfo) item.msgBag.list.get(i));
								isNoMore = false;
							} else {
								listProduct.addAll(item.msgBag.list);
								isNoMore = true;
							}
							pvExperienceProduct.notifyDidDataLoad(isNoMore);

							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public MessageBag get() {
						// The first page uses firstPageSize. LOADMORE below asks for only
						// pageSize.
						if (type == 1) {
							return Product.getInstance().getExperiencePlatformProductList(page, firstPageSize, displayWidth);
						} else if (type == 2) {
							return Product.getInstance().getExperienceCouponProductList(page, firstPageSize,sellerId, displayWidth);
						} else {
							return Product.getInstance().getExperienceProductList(page, firstPageSize, displayWidth);
						}
					}
				};
				mHttpQueue.download(item);
				break;
			case REFRESH:
				// 执行刷新
				HttpItem itemLoad = new HttpItem();
				// Saved so that a failed refresh restores the paging position and later load-more
				// requests continue where they were.
				final int refreshPrevPage = page;
				page = 0;
				itemLoad.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						if (!itemLoad.msgBag.isOk) {
							page = refreshPrevPage;
							pvExperienceProduct.notifyDidError(isNoMore);
							tipMessage(itemLoad.msgBag);
						} else {
							page = 2;

							listProduct.clear();
							tmpListProduct.clear();
							adapter.notifyDataSetChanged();

							if (itemLoad.msgBag.list.size() > pageSize) {
								for (int i = 0; i < pageSize; i++)
									listProduct.add((ListProductInfo) itemLoad.msgBag.list.get(i));
								for (int i = pageSize; i < Math.min(itemLoad.msgBag.list.size(),
										firstPageSize); i++)
									tmpListProduct.add((ListProductInfo) itemLoad.msgBag.list.get(i));
								isNoMore = false;
							} else {
								listProduct.addAll(itemLoad.msgBag.list);
								isNoMore = true;
							}
							// Same split as LOAD, but it ends the pull-refresh state instead of
							// the initial load state.
							pvExperienceProduct.notifyDidRefresh(isNoMore);
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public MessageBag get() {
						if (type == 1) {
							return Product.getInstance().getExperiencePlatformProductList(page, firstPageSize, displayWidth);
						} else if (type == 2) {
							return Product.getInstance().getExperienceCouponProductList(page, firstPageSize,sellerId, displayWidth);
						} else {
							return Product.getInstance().getExperienceProductList(page, firstPageSize, displayWidth);
						}
					}
				};
				mHttpQueue.download(itemLoad);
			break;
			case LOADMORE:
				// 继续执行加载
				HttpItem itemLoadMore = new HttpItem();
				itemLoadMore.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						if (!itemLoadMore.msgBag.isOk) {
							pvExperienceProduct.notifyDidError(isNoMore);
							tipMessage(itemLoadMore.msgBag);
						} else {
							// get() already used the old value. After LOAD, the first load-more
							// requests page 2 and then moves page to 3.
							page += 1;
							// Display lags one fetch behind. The buffered rows become visible now
							// and the new rows wait in the buffer. An empty result still shows the
							// buffered rows and sets isNoMore.
							if (tmpListProduct.size() > 0) {
								listProduct.addAll(tmpListProduct);
								tmpListProduct.clear();
							}
							if (itemLoadMore.msgBag.list.size() > 0) {
								tmpListProduct.addAll(itemLoadMore.msgBag.list);
								isNoMore = false;
							} else {
								isNoMore = true;
							}
							pvExperienceProduct.notifyDidLoadMore(isNoMore);
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public MessageBag get() {

						if (type == 1) {
							return Product.getInstance().getExperiencePlatformProductList(page, pageSize, displayWidth);
						} else if (type == 2) {
							return Product.getInstance().getExperienceCouponProductList(page, pageSize,sellerId, displayWidth);
						} else {
							return Product.getInstance().getExperienceProductList(page, pageSize, displayWidth);
						}
					}
				};
				mHttpQueue.download(itemLoadMore);
			break;
			case CREATEORDER:
				// 执行商品下单
				HttpItem item8 = new HttpItem();
				item8.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						if (!item8.msgBag.isOk) {
							tipMessage(item8.msgBag);
						} else {
							// Relies on productInfo filled by the GETDETAILS run that chained into
							// this case.
							Intent intent = new Intent(ExperienceProduct.this, OrderConfirm.class);
							intent.putExtra("SELLER_ID", productInfo.sellerId);
							intent.putExtra("SELLER_NAME", productInfo.sellerRealName);
							intent.putExtra("SELLER_AVATAR", productInfo.sellerUpyunPhotoUrl);
							intent.putExtra("saleRegion",productInfo.salesRegion);
							// The whole product object is passed as a fastjson string alongside
							// the separate seller fields.
							intent.putExtra("PRODUCT", JSON.toJSONString(productInfo));

							CreateOrderInfo createOrderInfo = (CreateOrderInfo) item8.msgBag.item;
							intent.putExtra("sharingInfo", createOrderInfo.sharingInfo);
							intent.putExtra("GUARANTEEAMOUNT", createOrderInfo.guaranteeAmount);
							// Consignee extras are added only when the server returned a
							// consignee.
							if (createOrderInfo.consignee != null) {
								intent.putExtra("CONSIGNEE_ID", createOrderInfo.consignee.id);
								intent.putExtra("CONSIGNEE_NAME", createOrderInfo.consignee.name);
								intent.putExtra("CONSIGNEE_MOBILE", createOrderInfo.consignee.mobile);
								intent.putExtra("CONSIGNEE_REGION", createOrderInfo.consignee.region);
								intent.putExtra("CONSIGNEE_ADDRESS", createOrderInfo.consignee.address);
							}
							startActivity(intent);
						}
					}

					@Override
					public MessageBag get() {
						// Orders productId with the fixed remaining arguments shown.
						return new Order().create(productId, -1L, "", 1);
					}
				};

				mHttpQueue.download(item8);
			break;
			case GETDETAILS:
				HttpItem itemDetails = new HttpItem();
				itemDetails.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						if (!itemDetails.msgBag.isOk) {
							tipMessage(itemDetails.msgBag);
						} else {
							productInfo = (ProductInfo) itemDetails.msgBag.item;
							// Products with a standard must be chosen on the details page, which
							// is opened with showStandard set.
							if (productInfo.haveStandard == true) {
								Intent intent = new Intent(ExperienceProduct.this, Details_Product.class);
								ActivityTaskManager.getInstance().removeActivity("activity.circlemarket.Details_Product");
								intent.putExtra("productId", productId);
								intent.putExtra("showStandard", true);
								startActivity(intent);
							} else {
								// An out-of-stock product stops here with a toast and no order
								// request.
								if (productInfo.inventory == 0) {
									toastMessage("购买的商品库存为0，暂时无法购买");
								} else {
									// Chains straight into ordering, which shows the progress
									// dialog again for the second request.
									mDoWork = DoWork.CREATEORDER;
									doWork();
								}
							}
						}
					}

					@Override
					public MessageBag get() {
						return Product.getInstance().getProductInfo(productId, displayWidth);
					}
				};

				mHttpQueue.download(itemDetails);
			break;
		}
	}

	/**
	 * Maps 0, 1 and 2 to pickup, express and either. Any other value yields an empty string.
	 */
	private String getDeliveryMode(int deliveryMode) {
		String result = "";
		switch (deliveryMode) {
		case 0:
			result = "自取";
			break;
		case 1:
			result = "快递";
			break;
		case 2:
			result = "自取/快递";
			break;
		}
		return result;
	}
	
  //获取体验频道提示信息
    private void getAttendanceTips() {
    	// Does not touch the progress dialog, so it never closes the dialog that LOAD opened.
    	final HttpItem item_tips = new HttpItem();
    	item_tips.callback = new HttpCallback() {

			@Override
			public void update() {
				// Failures are silent and leave the text and button as they were.
				if (item_tips.msgBag.isOk) {
					info = (ExperienceTipsInfo)item_tips.msgBag.item;
					txtDescribe.setText(info.tips);
					// The tips response decides whether the participate button is shown at all.
					if (info.bstatus) {
						btnParticipate.setVisibility(View.VISIBLE);
					} else {
						btnParticipate.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public MessageBag get() {
				return com.syvatix.aphone.baseapp.dao.circlemarket.SignGift.getInstance().experienceTips();
			}
		};
		mHttpQueue.download(item_tips);
    	
    }

	private void showPopupWindow(View v) {
		// A new popup is built on every coupons tap.
		View view = LayoutInflater.from(this).inflate(
				R.layout.couponspopupwindow, null);
		popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, false);
		// A background drawable is set so that outside touches can dismiss the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setOutsideTouchable(true);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Also overwrites the shared displayWidth that the product requests send. For example,
		// 1080 px gives a popup width of 1080 / 2 + 20 = 560.
		displayWidth = dm.widthPixels;
		popupWindow.setWidth(displayWidth / 2 + 20);
		
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(v);
        View boxCoupons = view.findViewById(R.id.box_coupons);
        boxCoupons.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// User ID 0 is treated as not logged in. The popup then stays open while the login
				// screen starts.
				if (UserInfo.getUserID() == 0) {
					Intent intent = new Intent(ExperienceProduct.this,LoginActivity.class);
					startActivity(intent);
				} else {
					popupWindow.dismiss();
					startActivity(new Intent(ExperienceProduct.this,ParticipateAwards.class));
				}
			}
		});
	}

    /**
     * Binds listProduct rows. Its buy button starts the GETDETAILS flow through the outer fields.
     */
    private class CircleMarketAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public CircleMarketAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return listProduct.size();
        }

        @Override
        public Object getItem(int position) {
            return listProduct.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // 首次不存在，则生成布局并赋予持有者
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.moresearch_listitem, null);
                holder.boxItemTop = (LinearLayout) convertView.findViewById(R.id.box_dynamic_toptitle);
                holder.imgAvatar = (ImageView) convertView.findViewById(R.id.img_avatar);
                holder.txtUserName = (TextView) convertView.findViewById(R.id.txt_username);
                holder.txtTime = (TextView) convertView.findViewById(R.id.txt_time);
                holder.imgProductPic = (ImageView) convertView.findViewById(R.id.img_goodspic);
                holder.txtProductName = (TextView) convertView.findViewById(R.id.txt_goodsname);
                holder.txtRule = (TextView) convertView.findViewById(R.id.txt_rule);
                holder.txtGroupPrice = (TextView) convertView.findViewById(R.id.txt_groupprice);
                holder.txtPrice = (TextView) convertView.findViewById(R.id.txt_price);
                holder.txtBuy = (TextView) convertView.findViewById(R.id.txt_buy);
                convertView.setTag(holder);
            }
            // 已存在则重新使用
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            // This local shadows the outer tips field info within getView.
            final ListProductInfo info = listProduct.get(position);
            imageLoader.displayImage(info.sellerUpyunPhotoUrl, holder.imgAvatar, getImageAvatarOptions(100));
            holder.txtUserName.setText(info.sellerRealName);
            holder.txtTime.setText(GeneralUtil.getDateAndTime(info.lastEditTime));
            imageLoader.displayImage(info.upyunUrl, holder.imgProductPic, getLargeOptions());
            holder.txtProductName.setText(info.name);
            // Long product names are cut to a single line.
            holder.txtProductName.setSingleLine();
            // 返现内容，不存在则隐藏
            if (StrUtil.isEmpty(info.rulesContent)) {
                holder.txtRule.setVisibility(View.GONE);
            } else {
                holder.txtRule.setVisibility(View.VISIBLE);
                holder.txtRule.setText(info.rulesContent);
            }

            // 当团购价和售价一致时
            if (info.groupsPrice == info.price) {
                holder.txtPrice.setVisibility(View.GONE);
                holder.txtGroupPrice.setText("￥" + GeneralUtil.doubleDeal(info.groupsPrice));
            }
            // 为团购价
            else {
                holder.txtPrice.setVisibility(View.VISIBLE);
                holder.txtGroupPrice.setText("￥" + GeneralUtil.doubleDeal(info.groupsPrice));
                holder.txtPrice.setText("￥" + GeneralUtil.doubleDeal(info.price));
                // setFlags replaces the paint's flags with the strike-through flag.
                holder.txtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // 点击条目头部信息进入商家详细
            holder.boxItemTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ExperienceProduct.this, ShopDetails.class);
                    ActivityTaskManager.getInstance().removeActivity("activity.shop.ShopDetails");
                    intent.putExtra("peopleId", info.sellerId);
                    intent.putExtra("DynamicType", 0);
                    ActivityTaskManager.getInstance().removeActivity(
                            "activity.shop.ShopDetails");
                    startActivity(intent);
                }
            });
            // 点击购买按钮进行下单
            holder.txtBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // productId is stored before the login check, so it stays set even when the
                    // user is sent to log in.
                    productId = listProduct.get(position).productId;
                    if (UserInfo.getUserID() == 0) {
                        Intent intent = new Intent(ExperienceProduct.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        mDoWork = DoWork.GETDETAILS;
                        doWork();
                    }
                }
            });

            return convertView;
        }

        // 存放控件
        class ViewHolder {
            LinearLayout boxItemTop;
            ImageView imgAvatar;
            TextView txtUserName;
            TextView txtTime;
            ImageView imgProductPic;
            TextView txtProductName;
            TextView txtRule;
            TextView txtGroupPrice;
            TextView txtPrice;
            TextView txtBuy;
        }
    }

    /**
     * Runs LOAD on every resume, so returning from any screen reloads from page 0 and refetches
     * the tips.
     */
    @Override
    public void onResume() {
        super.onResume();
        mDoWork = DoWork.LOAD;
        doWork();
    }
}
