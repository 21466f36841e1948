/*
 * Shows an order confirmation screen for a product or a group deal, where the user picks a
 * quantity and a delivery address and then submits one of three order kinds. onCreate reads the
 * product, group detail, rebate tiers and buy and group types from the launching Intent, plus an
 * address cached in preferences. It then renders at once, or first fetches the group detail
 * through getTuanInfo, while getAddr asks the server for the default address in parallel. A
 * TextWatcher on the quantity field is the single place that parses the quantity and recomputes
 * the total and rebate text; down and up only edit the field. submit chooses the order call by
 * buyType, and orderHandler opens PayActivity when the order succeeds.
 */
package com.pelvano.yingtuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.pelvano.activity.BaseActivity;
import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.utils.PreferenceUtil;
import com.pelvano.utils.SCToastUtil;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.dao.CollectionHelper;
import com.pelvano.yingtuan.model.Product;
import com.pelvano.yingtuan.model.RebateBean;
import com.pelvano.yingtuan.model.TeamOrder;
import com.pelvano.yingtuan.model.TuanDetail;
import com.pelvano.yingtuan.model.UserAddr;
import com.pelvano.yingtuan.response.AddressResponse;
import com.pelvano.yingtuan.response.TeamOrderResponse;
import com.pelvano.yingtuan.response.TuanDetailResponse;
import com.pelvano.yingtuan.views.NetWorkImageView;

import java.util.ArrayList;

@ContentView(R.layout.ac_sub_order)
public class SubmitOrderActivity extends BaseActivity {
	/**
	 * Request code for selectAddr; onActivityResult only accepts results that carry it.
	 */
	public static final int SELECT_ADDR = 0x2711;

	public static final String EXTRA_PRODUCT = "EXTRA_PRODUCT";
	public static final String EXTRA_TUAN = "EXTRA_TUAN";
	public static final String EXTRA_GROUP_ID = "EXTRA_group_id";

	public static final String EXTRA_BUY_TYPE = "EXTRA_BUY_TYPE";// 1-团购,2-个人购买
	public static final int GROUP_BUY = 1;
	public static final	int PERSONAL_BUY = 2;
	public static final String EXTRA_TUAN_TYPE = "EXTRA_TUAN_TYPE";// 1-固定团,2-返利团
	public static final int FIXED_TUAN = 1;
	public static final int REBATE_TUAN = 2;
	/**
	 * A third buyType value, besides group and personal buying: its rebate adds the tier's
	 * teamerMoney, and submit sends it through subTeamOrder with the product id and tuanType.
	 */
	public static final int TEAMER_BUY = 0;
	@ViewInject(R.id.iv_product_logo) NetWorkImageView productLogo;
	@ViewInject(R.id.tv_product_name) TextView productName;
	@ViewInject(R.id.tv_product_price) TextView productPrice;
	@ViewInject(R.id.tv_num) TextView numText;
	@ViewInject(R.id.et_quantity) EditText quantityEditText;
	@ViewInject(R.id.layout_quantity) LinearLayout quantityLayout;

	@ViewInject(R.id.tv_back_money) TextView backMoneyText;


	@ViewInject(R.id.tv_consignee_name) TextView consigneeName;
	@ViewInject(R.id.tv_consignee_tel) TextView consigneeTel;
	@ViewInject(R.id.tv_consignee_addr) TextView consigneeAddr;
	@ViewInject(R.id.tv_empty_addr) TextView emptyAddr;
	@ViewInject(R.id.layout_addr_info) LinearLayout addrInfo;
	@ViewInject(R.id.tv_total_money) TextView totalMoney;
	@ViewInject(R.id.et_remark) EditText remark;

	@ViewInject(R.id.btn_submit) TextView btnSubmit;
	private Product product;
	private TuanDetail tuanDetail;
	//购买方式，团购还是个人购买
	private int buyType = PERSONAL_BUY;
	/**
	 * Chooses the pricing in updateView: FIXED_TUAN with a non-personal buy uses product.teamPrice
	 * and locks the quantity at 1, while REBATE_TUAN shows personPrice and lets the quantity
	 * change.
	 */
	private int tuanType = FIXED_TUAN;
	private UserAddr userAddr;
	/**
	 * Read only by getTuanInfo; it is 0 when the Intent has no group id.
	 */
	private long tuanId = 0;
	/**
	 * Shared by the quantity watcher, down, up and the three submit calls; the watcher keeps it at
	 * 1 or more by turning an empty field or 0 into "1".
	 */
	private int quantity = 1;
	/**
	 * Replaced in onCreate by the "rebateBeans" extra; the tier loop in the watcher expects the
	 * list ordered by ascending teamSum.
	 */
	private ArrayList<RebateBean> rebateBeans = new ArrayList<RebateBean>();

	/**
	 * The last entry of rebateBeans, used as the top tier for the "maximum rebate" figure.
	 */
	private RebateBean maxRebateBean;
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		Intent data = getIntent();
		product = (Product) data.getSerializableExtra(EXTRA_PRODUCT);
		tuanDetail = (TuanDetail)data.getSerializableExtra(EXTRA_TUAN);
		rebateBeans = (ArrayList<RebateBean>)data.getSerializableExtra("rebateBeans");
		if(rebateBeans!=null) {
			// A non-null list is taken to be non-empty here.
			maxRebateBean = rebateBeans.get(rebateBeans.size()-1);
		}
		buyType = data.getIntExtra(EXTRA_BUY_TYPE, PERSONAL_BUY);
		tuanType = data.getIntExtra(EXTRA_TUAN_TYPE, FIXED_TUAN);
		tuanId = data.getLongExtra(EXTRA_GROUP_ID, 0L);
		// Address cached by an earlier getAddr, so the screen can show it before the network reply
		// arrives.
		userAddr = (UserAddr)PreferenceUtil.readObject(context, "FINAL_ADDR");

		// A group buy needs tuanDetail for its price and groupId, so rendering waits for
		// getTuanInfo when the caller didn't pass the detail.
		if(buyType == GROUP_BUY && tuanDetail == null) {
			getTuanInfo();
		}else {
			updateView();
		}

		// Runs on both branches, so its reply may arrive before or after updateView.
		getAddr();
	}

	@Override public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Fetches the user's addresses and adopts the first one with isDefault == 1, saving it under
	 * FINAL_ADDR for the next onCreate; if none is marked default, the current address stays.
	 */
	private void getAddr() {
		CollectionHelper.getInstance().getManagerDao().myAddress(userId, sessionId, new CallBackHandler(context) {
			@Override public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					AddressResponse addressResponse = (AddressResponse) msg.obj;
					for (UserAddr userAddr : addressResponse.result) {
						if(userAddr.isDefault==1) {
							SubmitOrderActivity.this.userAddr = userAddr;
							PreferenceUtil.saveObject(context, "FINAL_ADDR",userAddr);
							emptyAddr.setVisibility(View.GONE);
							addrInfo.setVisibility(View.VISIBLE);
							consigneeName.setText("收货人：" + userAddr.name);
							consigneeTel.setText(userAddr.phone);
							consigneeAddr.setText("收货地址：" + userAddr.address);
							// Stops at the first default address, so any later entry with
							// isDefault == 1 is ignored.
							return;
						}
					}
					break;
				}
			}
		});
	}
	/**
	 * Renders the address, the item and its price, then sets up the quantity handling.
	 */
	private void updateView() {
		if(userAddr!=null) {
			emptyAddr.setVisibility(View.GONE);
			addrInfo.setVisibility(View.VISIBLE);
			consigneeName.setText("收货人：" + userAddr.name);
			consigneeTel.setText(userAddr.phone);
			consigneeAddr.setText("收货地址：" + userAddr.address);
		}
		if(product!=null) {
			productLogo.setUrl(product.image, "240X240");
			productName.setText(product.name);
			if (buyType==PERSONAL_BUY) {
				productPrice.setText(String.format("%.2f", product.personPrice)
						+ "元");
				totalMoney.setText(String.format("%.2f", product.personPrice)
						+ "元");
			}else {
				switch (tuanType) {
				case FIXED_TUAN:
					productPrice.setText(String.format("%.2f", product.teamPrice)+ "元");
					totalMoney.setText(String.format("%.2f", product.teamPrice)+ "元");
					break;
				case REBATE_TUAN:
					productPrice.setText(String.format("%.2f", product.personPrice)+ "元");
					totalMoney.setText(String.format("%.2f", product.personPrice)+ "元");
					break;
				default:
					break;
				}
			}
		}
		// Runs after the product block, so the group detail overrides the logo, the name and both
		// prices with teamPrice.
		if(tuanDetail!=null) {
			productLogo.setUrl(tuanDetail.goodsImage, "240X240");
			productName.setText(tuanDetail.goodsName);
			productPrice.setText(String.format("%.2f", buyType==PERSONAL_BUY?tuanDetail.teamPrice:tuanDetail.teamPrice)+"元");
			totalMoney.setText(String.format("%.2f", buyType==PERSONAL_BUY?tuanDetail.teamPrice:tuanDetail.teamPrice)+"元");
		}

		// A fixed-price group buy is a single unit: the editor is hidden and quantity keeps its
		// initial 1.
		if(tuanType == FIXED_TUAN && buyType!=PERSONAL_BUY) {
			quantityLayout.setVisibility(View.GONE);
			numText.setText("数量：1");
		} else {
			//数量可修改，并按数量计算总价和返利
			quantityEditText.setSelection(quantityEditText.getText().length());
			quantityEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence text, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence text, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable text) {
					// An empty field, for example after deleting every digit, resets to "1", which
					// runs this method again.
					if (text.length() > 0) {
						// A quantity of 0 (from down() or typed) puts 1 back in the field, which
						// runs this watcher again with 1.
						if (Integer.parseInt(text.toString()) == 0) {
							quantityEditText.setText("1");
							return;
						}
						quantity = Integer.parseInt(text.toString());
						// For GROUP_BUY the people already in the group are added, so the tier
						// reflects the group total; for example quantity 3 with yicanyurenci 9
						// gives 12.
						int allQuantity = quantity;
						if(buyType!=PERSONAL_BUY) {

							backMoneyText.setVisibility(View.VISIBLE);

							if(buyType == GROUP_BUY) {
								totalMoney.setText(String.format("%.2f", tuanDetail.teamPrice * quantity) + "元");
								allQuantity = quantity + tuanDetail.yicanyurenci;
							}else {
								// Reached for TEAMER_BUY and any other non-personal value, priced
								// at personPrice.
								totalMoney.setText(String.format("%.2f", product.personPrice * quantity) + "元");
							}

							double backMoney = 0;
							double maxBackMoney = 0;
							RebateBean selectRebateBean = null;
							// Keeps the last tier whose teamSum is at most allQuantity; with
							// teamSum 5, 10 and 20 and allQuantity 12, it selects the 10 tier and
							// stops at 20.
							for (int i = 0; i < rebateBeans.size(); i++) {
								RebateBean rebate = rebateBeans.get(i);
								if (allQuantity < rebate.teamSum) {
									break;
								}
								selectRebateBean = rebate;
							}
							// For buy types other than TEAMER_BUY and GROUP_BUY, both amounts stay
							// 0.
							if (selectRebateBean != null) {
								if(buyType == TEAMER_BUY) {
									// For example, backMoney 2.00, quantity 3 and teamerMoney 5.00
									// give 11.00.
									backMoney = selectRebateBean.backMoney * quantity + selectRebateBean.teamerMoney;
									maxBackMoney = maxRebateBean.backMoney * quantity + maxRebateBean.teamerMoney;
								}else if(buyType == GROUP_BUY) {
									backMoney = selectRebateBean.backMoney * quantity;
									maxBackMoney = maxRebateBean.backMoney * quantity;
								}
							}else {
								// No tier has been reached yet, so only the maximum, taken from
								// the top tier, is computed.
								if(buyType == TEAMER_BUY) {
									maxBackMoney = maxRebateBean.backMoney * quantity + maxRebateBean.teamerMoney;
								}else if(buyType == GROUP_BUY) {
									maxBackMoney = maxRebateBean.backMoney * quantity;
								}
							}
							// The "current" amount appears only when the selected tier pays
							// something.
							if (backMoney > 0) {
								backMoneyText.
								setText("当前您共可返" + String.format("%.2f", backMoney) + "元,"  + "最高可返利" + String.format("%.2f", maxBackMoney) + "元");
							} else {
								backMoneyText.setText("最高可返利" + String.format("%.2f", maxBackMoney) + "元");
							}
						} else {
							totalMoney.setText(String.format("%.2f",product.personPrice * quantity) + "元");
						}
					} else {
						quantityEditText.setText("1");
					}
					// Keeps the cursor at the end after every change, including the programmatic
					// resets to "1".
					quantityEditText.setSelection(quantityEditText.getText()
							.length());
				}
			});
			// Set after the watcher is attached so that it runs once and computes the initial
			// total and rebate line for quantity 1.
			quantityEditText.setText(1+"");
		}
	}



	/**
	 * Changes only the field, and the watcher parses it back into quantity; going below 1 gives 0,
	 * which the watcher replaces with 1.
	 */
	@OnClick(R.id.img_left)
	void down(View v){
		quantity--;
		quantityEditText.setText(String.valueOf(quantity));
	}

	/**
	 * Also goes through the watcher, so the total and the rebate text follow the new count.
	 */
	@OnClick(R.id.img_right)
	void up(View v){
		quantity++;
		quantityEditText.setText(String.valueOf(quantity));
	}

	/**
	 * Loads the group detail by tuanId; only a reply with what == 1 stores it and calls
	 * updateView.
	 */
	private void getTuanInfo() {
		CollectionHelper.getInstance().getTeamGoodsDao()
		.getGroupDetail(tuanId, new CallBackHandler(context) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					TuanDetailResponse response = (TuanDetailResponse) msg.obj;
					tuanDetail = response.result;
					updateView();
					break;
				}
			}
		});
	}

	/**
	 * Order for TEAMER_BUY: sends the product id and tuanType with the address id. All three order
	 * calls reply to orderHandler.
	 */
	private void subTeamOrder() {
		CollectionHelper.getInstance().getTeamOrderDao()
		.subTeamOrder(userId, sessionId, quantity, product.id, tuanType, remark.getText().toString(),
				userAddr.id, orderHandler);
	}

	/**
	 * Joins an existing group by tuanDetail.groupId, so it relies on tuanDetail having been passed
	 * in or fetched.
	 */
	public	void subGroup() {
		CollectionHelper
		.getInstance()
		.getTeamOrderDao()
		.subGroupTeamOrder(userId, sessionId, quantity, tuanDetail.groupId,
				remark.getText().toString(), userAddr.id, orderHandler);
	}

	private void personalBuy() {
		CollectionHelper
		.getInstance()
		.getTeamOrderDao()
		.subPersonTeamOrder(userId, sessionId, quantity, product.id, remark.getText().toString(), userAddr.id, orderHandler);
	}

	/**
	 * Requires an address, then sends the request that matches buyType.
	 */
	@OnClick(R.id.btn_submit) void submit(View v) {
		if(userAddr == null) {
			SCToastUtil.showToast(context, "请先填写收货地址");
			return;
		}
		//团购流程
		switch (buyType) {
		case TEAMER_BUY:
			subTeamOrder();
			break;
		case GROUP_BUY:
			subGroup();
			break;
		case PERSONAL_BUY:
			personalBuy();
			break;
		default:
			break;
		}
		// Stays disabled until orderHandler gets a reply, which blocks repeated submissions while
		// a request is in flight.
		btnSubmit.setEnabled(false);
		startProgress(this);
	}
	/**
	 * Any reply ends the progress and re-enables the button. On success, the new order goes to
	 * PayActivity as a NEW_ORDER and this screen finishes, so Back does not return to it.
	 */
	private CallBackHandler orderHandler = new CallBackHandler(context) {
		@Override public void handleMessage(Message msg) {
			super.handleMessage(msg);
			cancleProgress();
			btnSubmit.setEnabled(true);
			switch (msg.what) {
			case 1:
				TeamOrderResponse response = (TeamOrderResponse) msg.obj;
				teamOrder = response.result;
				Intent intent = new Intent(context,PayActivity.class);
				intent.putExtra("EXTRA_ORDER", teamOrder);
				intent.putExtra("EXTRA_ORDER_TYPE", PayActivity.NEW_ORDER);
				startActivity(intent);
				finish();
				break;
			}
		}
	};
	/**
	 * The last created order, set only by orderHandler just before it is handed to PayActivity.
	 */
	private TeamOrder teamOrder;
	/**
	 * Opens the address list in selection mode; the chosen address comes back through
	 * onActivityResult.
	 */
	@OnClick(R.id.layout_addr_selector) void selectAddr(View v) {
		Intent intent = new Intent(context, UpdateAddrActivity.class);
		intent.putExtra("CAN_SELECT", true);
		startActivityForResult(intent, SELECT_ADDR);
	}

	@Override protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Unlike getAddr, this does not write the chosen address to FINAL_ADDR, so it lasts only
		// for this screen.
		if(requestCode == SELECT_ADDR && resultCode == RESULT_OK) {
			userAddr = (UserAddr)data.getSerializableExtra("SELECT_ADDR");
			emptyAddr.setVisibility(View.GONE);
			addrInfo.setVisibility(View.VISIBLE);
			consigneeName.setText("收货人：" + userAddr.name);
			consigneeTel.setText(userAddr.phone);
			consigneeAddr.setText("收货地址：" + userAddr.address);
		}
	}
}
