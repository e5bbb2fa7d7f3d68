/*
 * A pull-to-refresh list of products whose source depends on the category argument. loadData picks
 * the page, resetting it to 1 when forced and incrementing it otherwise, and loadCategory sends
 * one of several service requests with a page size of 5. Each request's callback object brings the
 * answer back: searches go to handleProductsResult, the user's own lists go to handleListResult,
 * and every failure goes to handleError. The fragment keeps the shown list, the page counter and,
 * for searches, the accumulated ids, update times, last id and sequence, all of which a forced
 * load clears.
 */
package com.dalnebex.android.ui.investment.products;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.dalnebex.android.bean.investment.BeanProductList;
import com.dalnebex.android.bean.investment.BeanProducts;
import com.dalnebex.android.bean.investment.Products;
import com.dalnebex.android.service.ProductService;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.ui.base.PullListFragment;
import com.dalnebex.android.ui.investment.adapter.ProductAdapter;

import java.util.ArrayList;

import org.json.JSONArray;

public class ProductListFragment extends PullListFragment {
	
	/**
	 * Read from the arguments in onCreate. A value that loadCategory does not match sends no
	 * request at all.
	 */
	private String category;
	private ProductAdapter adapter;
	
	/**
	 * Ids and update times of every search item loaded since the last forced load. They are sent
	 * with each later search request.
	 */
	private JSONArray loadedIds;
	private JSONArray loadedUpdateTimes; 
	private String lastId;
	private String sequence;
	private ArrayList<Products> products;
	private String[] ids=null;
	private String[] updateTimes=null;
	private String title;
	private int currentPage=1;
	
	AdapterView.OnItemClickListener itemClickListener;
	
	/**
	 * The paging start values set here are set again by the forced load that lazyLoad performs.
	 */
	public ProductListFragment(){
		super();
		itemClickListener=new ProductItemClickListener(this);
		currentPage=1;
		lastId = "0";
		sequence = "0";
	}

	/**
	 * Always asks for 5 items. The refresh flag and type travel in ProductPageCallback and decide
	 * how the answer is merged.
	 */
	private void requestProducts(final String productType, final int page, final JSONArray ids, final JSONArray updateTimes, final String lastId,  final String sequence, final Boolean refresh, final String type) { 
		ProductService.searchProducts(getActivity(), productType, page, 5, ids, updateTimes, lastId, sequence, new ProductPageCallback(this, page, refresh, type));
	}
	
	// type "1" pages by page number; otherwise paging continues from the ids, update times and sequence already loaded
	void handleProductsResult(BeanProducts result, int page, String message, Boolean refresh, String type) {
		// Ends the pull animation first, on every path.
		getListView().onRefreshComplete();
		if("1".equals(type)){
			if (page == 1) {
				// Page 1 replaces the list object. When it is empty, the message is shown (null
				// when it comes from ProductPageCallback) and both pulling and item taps are
				// disabled.
				products = (ArrayList<Products>) result.getDataList();
				if(products==null||products.size()==0) {
					showErrorMessage(message);
					getListView().setMode(Mode.DISABLED);
					getListView().setOnItemClickListener(null);
				} else {
					hideStateContainer();
					adapter.setProducts(products);
					getListView().setMode(Mode.BOTH);
					getListView().setOnItemClickListener(itemClickListener);
				
					((ListView) getListView().getRefreshableView()).removeFooterView(getLoadingView());
					if(result.getDataList().size()<5){
						((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
						getListView().setMode(Mode.PULL_FROM_START);
					}
				}
			} else {
				hideStateContainer();
				getListView().setMode(Mode.BOTH);
				// A later page that is empty or short ends paging the same way; for example, page
				// 3 with 2 items appends them, adds the footer and turns off pull-from-end.
				if(result.getDataList()==null||result.getDataList().size()<=0) {
					((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
					getListView().setMode(Mode.PULL_FROM_START);
				}else{
					products.addAll(result.getDataList());
					if(result.getDataList().size()<5){
						((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
						getListView().setMode(Mode.PULL_FROM_START);
					}
				}
			}
			adapter.notifyDataSetChanged();
		}else{
			hideStateContainer();
			// With items, a refresh replaces the list and a follow-up request appends to it.
			// Either way, fewer than 5 items ends paging.
			if(result.getDataList()!=null&&result.getDataList().size()>0){
				if (refresh) {
					products = (ArrayList<Products>) result.getDataList();
					adapter.setProducts(products);
					getListView().setMode(Mode.BOTH);
					((ListView) getListView().getRefreshableView()).removeFooterView(getLoadingView());
					if(result.getDataList().size()<5){
						((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
						getListView().setMode(Mode.PULL_FROM_START);
					}
				} else {
					products.addAll(result.getDataList());
					if(result.getDataList().size()<5){
						((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
						getListView().setMode(Mode.PULL_FROM_START);
					}
				}

				// The new ids and update times are appended to the cumulative arrays, which are
				// created on first use. Sequence and lastId take the newest response's values,
				// which the next loadData(false) sends.
				ids = result.getIdArray();
				updateTimes = result.getUpdateTimeArray();

				if (ids != null && ids.length > 0) {
					if (loadedIds != null) {
						for (String id : ids) {
							loadedIds.put(id);
						}
					} else {
						loadedIds = new JSONArray();
						for (String id : ids) {
							loadedIds.put(id);
						}
					}
				}

				if (updateTimes != null && updateTimes.length > 0) {
					if (loadedUpdateTimes != null) {
						for (String updateTime : updateTimes) {
							loadedUpdateTimes.put(updateTime);
						}
					} else {
						loadedUpdateTimes = new JSONArray();
						for (String updateTime : updateTimes) {
							loadedUpdateTimes.put(updateTime);
						}
					}
				}
				sequence = result.getSequence();
				lastId = result.getId();
			}else{
				// An empty answer to a follow-up request ends paging, while an empty refresh
				// leaves the list and the mode as they were.
				if(!refresh){
					((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
					getListView().setMode(Mode.PULL_FROM_START);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	private void loadPage(int page, String message) {
		ProductService.listMyPublishedProducts(getActivity(), page, 5, new ProductListCallback(this, page, message));
	}

	/**
	 * A failure on page 1 shows the content state with pulling disabled. On later pages it hides
	 * the state container, keeps the items already loaded and steps the page counter back so the
	 * next pull asks for that page again.
	 */
	void handleError(int page) {
		getListView().onRefreshComplete();
		if (page == 1) {
			showContent();
			getListView().setMode(Mode.DISABLED);
		} else {
			hideStateContainer();
			// For example, a failed page 3 sets the counter to 2, and the next loadData(false)
			// raises it back to 3.
			currentPage = page - 1;
		}
	}

	/**
	 * Handles page 1 and later pages like the type "1" branch of handleProductsResult, but reads
	 * getProducts and shows the message captured by the callback.
	 */
	void handleListResult(BeanProductList result, int page, String message) {
		getListView().onRefreshComplete();
		if (page == 1) {
			products = (ArrayList<Products>) result.getProducts();
			if(products==null||products.size()==0) {
				showErrorMessage(message);
				getListView().setMode(Mode.DISABLED);
				getListView().setOnItemClickListener(null);
			} else {
				hideStateContainer();
				adapter.setProducts(products);
				getListView().setMode(Mode.BOTH);
				getListView().setOnItemClickListener(itemClickListener);
			
				((ListView) getListView().getRefreshableView()).removeFooterView(getLoadingView());
				if(result.getProducts().size()<5){
					((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
					getListView().setMode(Mode.PULL_FROM_START);
				}
			}
		} else {
			hideStateContainer();
			getListView().setMode(Mode.BOTH);
			if(result.getProducts()==null||result.getProducts().size()<=0) {
				((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
				getListView().setMode(Mode.PULL_FROM_START);
			}else{
				products.addAll(result.getProducts());
				if(result.getProducts().size()<5){
					((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
					getListView().setMode(Mode.PULL_FROM_START);
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * The favorites, reservations and publishments requests all pass the same fixed code and a
	 * page size of 5.
	 */
	private void loadFavorites(int page, String message) {
		ServiceManager.fetchMyFavoriteProducts(getActivity(), "014001", page, 5, new FavoriteCallback(this, page, message));
	}

	private void loadAbout(int page, String message) {
		ServiceManager.fetchMyProductReservations(getActivity(), "014001", page, 5, new AboutCallback(this, page, message));

	}

	private void loadRelease(int page, String message) {
		ServiceManager.fetchMyProductPublishments(getActivity(), "014001", page, 5, new ReleaseCallback(this, page, message));

	}

	/**
	 * The adapter is created before the first load because the result handlers use it. The load is
	 * forced, so paging starts from a clean state.
	 */
	@Override
	protected void lazyLoad() {
		adapter = new ProductAdapter(getActivity());
		getListView().setOnItemClickListener(itemClickListener);
		getListView().setAdapter(adapter);
		loadData(true);
	}
	
	@Override
	protected void onLoadData() {
	}
	
	@Override
	protected void loadData(boolean force) {
		// force restarts at page 1 with the cursor arrays, last id and sequence cleared; otherwise
		// the counter moves to the next page before the request is sent.
		if (force) {
			currentPage = 1;
			loadedIds = null;
			loadedUpdateTimes = null;
			lastId = "0";
			sequence = "0";
		} else {
			currentPage++;
		}
		loadCategory(category, currentPage, loadedIds, loadedUpdateTimes, lastId, sequence, force);
	}
	
	@Override
	protected void onInvisible() {
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 100 is the request code ProductItemClickListener uses for the detail screen. An OK
		// result from it reloads the list from page 1.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			loadData(true);
		}
	}
	
	/**
	 * Only the two search categories use the cursor arguments; the others page by number alone.
	 * "InvestmentProductstj" sends type "1", so handleProductsResult pages it by number, and
	 * "InvestmentProductsall" sends type "0". "ProductManage" passes a null message to
	 * handleListResult.
	 */
	private void loadCategory(String category, int page, JSONArray ids, JSONArray updateTimes, String lastId,  String sequence, boolean force) {
		if ("InvestmentProductsall".equals(category)) {
			String code=("004002".equals("004002"))?"035004":"034005";
			requestProducts(code, page, ids, updateTimes, lastId, sequence, force, "0");
		} else if ("InvestmentProductstj".equals(category)) {
			String code=("004002".equals("004002"))?"035003":"034004";
			requestProducts(code, page, ids, updateTimes, lastId, sequence, force, "1");
		} else if ("Release".equals(category)) {
			title = getString(2131035192);
			loadRelease(page, title);
		} else if ("about".equals(category)) {
			title = getString(2131035195);
			loadAbout(page, title);
		} else if ("favorite".equals(category)) {
			title = getString(2131035199);
			loadFavorites(page, title);
		}else if("ProductManage".equals(category)){
			title = getString(2131035199);
			loadPage(page, null);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// newInstance stores the category under this same key.
		category = bundle.getString("Fragment_InvestmentProductsList");
	}
	
	public static ProductListFragment newInstance(String category) {
		ProductListFragment f = new ProductListFragment();
		Bundle args = new Bundle();
		args.putString("Fragment_InvestmentProductsList", category);
		f.setArguments(args);
		return f;
	}

}
