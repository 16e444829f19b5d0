/*
 * Configures the action area of one order row from its numeric status. It decides which of a left
 * button, a middle button, a right button and a right-side text are visible, sets their labels,
 * and wires their clicks to the IOrderProcess passed in, always with the row position. setView
 * must run before setListener, which uses all four views without null checks. Because each
 * setListener call first hides everything, the same views can be reconfigured for a different row
 * or status.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import android.view.View;
import android.widget.TextView;

public class OrderOpreate{

	/**
	 * Row views bound by setView; they are replaced on every call, so one instance can serve
	 * whichever row is being displayed.
	 */
	private TextView btnLeft,btnChange, btnRight,txtRight;
	/**
	 * Receiver of every click; each handler passes only the row position, so the receiver must map
	 * that position back to its order.
	 */
	private IOrderProcess process;

	public OrderOpreate( IOrderProcess onlineProcess)
	{
		process = onlineProcess;
	}
	
	public void setView(TextView l,TextView c, TextView r,TextView text)
	{
		btnLeft= l;
		btnChange= c;
		btnRight = r;
		txtRight = text;
	}

	/**
	 * Statuses not handled by the switch, for example 8 or 13, leave all four views hidden.
	 * showStatus is read only for statuses 6 and 7, where it controls the left button.
	 */
	public void setListener(int status, final int position, int showStatus) {
		// Reset before the switch so a recycled row shown earlier with, say, status 3 does not
		// keep its middle and right buttons when redrawn with status 4.
		btnLeft.setVisibility(View.GONE);
		btnChange.setVisibility(View.GONE);
		txtRight.setVisibility(View.GONE);
		btnRight.setVisibility(View.GONE);
		
		switch(status){
		case 0:
			btnLeft.setText("撤销定制");
			btnLeft.setVisibility(View.VISIBLE);			
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					process.revoke(position);
				}
			});
			
			btnRight.setText("提交定制");
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					process.submit(position);
				}
			});
			
		   	break;
		   case 1:
			   btnLeft.setText("撤销定制");
			   btnLeft.setVisibility(View.VISIBLE);
			   btnLeft.setOnClickListener(new View.OnClickListener() {
				   @Override
				   public void onClick(View arg0) {
					   process.revoke(position);
				   }
			   });
			   
			   txtRight.setText("努力设计中...");
			   txtRight.setVisibility(View.VISIBLE);
			   break;
		   case 2:
			    btnLeft.setText("取消定制");
			    btnLeft.setVisibility(View.VISIBLE);
				btnLeft.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						process.cancel(position);
					}
				});
				btnRight.setText("选择模版");
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						process.chioce(position);
					}
				});
			   break;
		   case 3:
			    btnLeft.setText("取消定制");
			    btnLeft.setVisibility(View.VISIBLE);
				btnLeft.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						process.cancel(position);
					}
				});
			    
				btnChange.setText("修改订单");
				btnChange.setVisibility(View.VISIBLE);
				btnChange.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						process.change(position);
					}
				});

				btnRight.setText("去付款");
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						process.goPay(position);
					}
				});
			   break;
		   case 4:
		   case 5:
			   txtRight.setText("努力生产中...");
			   txtRight.setVisibility(View.VISIBLE);
			   break;
		   case 6:
			   // Here the left button depends on showStatus, and the right button is added after
			   // it for confirming receipt.
			   setShow(showStatus, position);
			   btnRight.setText("确认收货");
			   btnRight.setVisibility(View.VISIBLE);
			   btnRight.setOnClickListener(new View.OnClickListener() {
				   @Override
				   public void onClick(View arg0) {
					   process.receipt(position);
				   }
			   });
			   break;
		   case 7:
			   setShow(showStatus, position);
			   break;
		   case 10:
		   case 11:
		   case 12:
			   txtRight.setText("已取消订单");
			   txtRight.setVisibility(View.VISIBLE);
			   break;
		   case 99:
			   txtRight.setText("付款处理中");
			   txtRight.setVisibility(View.VISIBLE);
		   	break;
		}
	}
	
	/**
	 * showStatus 0 hides the left button; 1 and every other value show it with one of two labels,
	 * and both labels trigger the same process.show call.
	 */
	private void setShow(int showStatus, final int position){
		if(showStatus==0){
			btnLeft.setVisibility(View.GONE);
		}else{
			if(showStatus==1){
				btnLeft.setText("去展览");
			}else{
				btnLeft.setText("取消展览");
			}
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					process.show(position);
				}
			});
		}
	}
}
