/*
 * Shows a pull-to-refresh list of group cards for one circle type, taken from the fragment
 * arguments, six cards per page. loadData sets the page and cursor, and loadCircle picks the
 * request for the circle type. A callback object then passes the answer to handleGroupsResult or
 * handleGroupListResult. Those methods replace or extend the shared groups list, set the pull mode
 * and the end-of-list footer, and notify the adapter. lazyLoad must run before any answer arrives,
 * because it creates the adapter the handlers use.
 */
package com.dalnebex.android.ui.contactscircle.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.group.BeanGroups;
import com.dalnebex.android.bean.group.BeanGroupsList;
import com.dalnebex.android.bean.group.Group;
import com.dalnebex.android.service.GroupService;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.base.PullListFragment;
import com.dalnebex.android.ui.contactscircle.adapter.GroupCardAdapter;
import com.dalnebex.android.ui.group.GroupDetailActivity;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;

public class CircleListFragment extends PullListFragment
{

  /**
   * Read in onCreate. "circle_all", "circle_tj", "myGroupList" and "Release" each select a request
   * in loadCircle; any other value loads nothing.
   */
  private String circleType;
  private String releaseText;
  /**
   * The cursor sent with the current request: maximalId on a refresh, minimalId on a load-more.
   */
  private String requestCursor;
  /**
   * Set to 1 on a refresh and incremented on a load-more. restorePage steps it back after a failed
   * later page.
   */
  private int pageNumber;
  /**
   * Both cursors stay "-1" until a "059001" result brings data. After that, minimalId moves with
   * every non-empty result, and maximalId moves only with refreshes.
   */
  private String minimalId = "-1";
  private String maximalId = "-1";
  private GroupCardAdapter adapter;
  /**
   * The list shown by the adapter. The first page or a full result replaces it, and later pages
   * are added to it in place before the adapter is notified.
   */
  private ArrayList<Group> groups;

  private void loadGroups(final int page, final String keyword) {
    // Asks for six items per page, which matches the "< 6" checks that mark the last page. The
    // keyword is not sent to the service; it only travels to the callback.
    ServiceManager.fetchMyGroupPublishments(getActivity(), "014005", page, 6, new GroupsResultCallback(this, page, keyword));
  }

  /**
   * Handles one page of published groups. Page 1 replaces the list and resets the footer and pull
   * mode. Later pages are appended, and pulling from the end is switched off once a short or empty
   * page shows there is nothing more to load.
   */
  void handleGroupsResult(final BeanGroups beanGroups, final int page, final String keyword) {
    getListView().onRefreshComplete();
    if(page == 1) {
      // The cast throws ClassCastException unless the bean returns an ArrayList.
      groups = (ArrayList<Group>)beanGroups.getGroups();
      // An empty first page shows the no-result message and turns off both pulling and item
      // clicks.
      if (groups == null || groups.size() == 0) {
        showErrorMessage(R.string.data_no_result);
        getListView().setMode(PullToRefreshBase.Mode.DISABLED);
        getListView().setOnItemClickListener(null);
      } else {
        hideStateContainer();
        adapter.setGroups(groups);
        getListView().setMode(PullToRefreshBase.Mode.BOTH);
        getListView().setOnItemClickListener(itemClickListener);
        ((ListView) getListView().getRefreshableView()).removeFooterView(getLoadingView());
        // A short first page is also the last one. For example, 4 groups leave the footer shown
        // and allow only pull-to-refresh from the top.
        if (beanGroups.getGroups().size() < 6) {
          ((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
          getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
      }
    } else {
      hideStateContainer();
      // The mode is reset to BOTH and then narrowed again below if this page is short or empty.
      getListView().setMode(PullToRefreshBase.Mode.BOTH);
      if (beanGroups.getGroups() != null && beanGroups.getGroups().size() > 0) {
        groups.addAll(beanGroups.getGroups());
        if (beanGroups.getGroups().size() < 6) {
          ((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
          getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
      } else {
        ((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
        getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
      }
    }
    // One notify covers both the replace path and the append path.
    adapter.notifyDataSetChanged();
  }

  /**
   * Types other than "059001" page exactly like handleGroupsResult. For "059001", the server's
   * incrementFlg decides the merge: "0" replaces the whole list, and any other value merges,
   * putting a refresh's items first and appending a load-more's items. The paging cursors are then
   * moved.
   */
  void handleGroupListResult(final BeanGroupsList beanGroupsList, final int page, final String groupType, final Boolean isRefresh, final String keyword) {
    getListView().onRefreshComplete();
    // keyword is the type code that requestCircleList gave the callback.
    if (!"059001".equals(keyword)) {
      if(page == 1) {
        groups = (ArrayList<Group>)beanGroupsList.getDataList();
        if (groups == null || groups.size() == 0) {
          showErrorMessage(R.string.data_no_result);
          getListView().setMode(PullToRefreshBase.Mode.DISABLED);
          getListView().setOnItemClickListener(null);
        } else {
          hideStateContainer();
          adapter.setGroups(groups);
          getListView().setMode(PullToRefreshBase.Mode.BOTH);
          getListView().setOnItemClickListener(itemClickListener);
          ((ListView) getListView().getRefreshableView()).removeFooterView(getLoadingView());
          if (beanGroupsList.getDataList().size() < 6) {
            ((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
            getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
          }
        }
      } else {
        hideStateContainer();
        getListView().setMode(PullToRefreshBase.Mode.BOTH);
        if (beanGroupsList.getDataList() != null && beanGroupsList.getDataList().size() > 0) {
          groups.addAll(beanGroupsList.getDataList());
          if (beanGroupsList.getDataList().size() < 6) {
            ((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
            getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
          }
        } else {
          ((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
          getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
      }
    } else {
      // "0" means a full result that replaces the current list.
      if ("0".equals(beanGroupsList.getIncrementFlg())) {
        hideStateContainer();
        if (beanGroupsList.getDataList() != null && beanGroupsList.getDataList().size() > 0) {
          groups = (ArrayList<Group>)beanGroupsList.getDataList();
          adapter.setGroups(groups);
          getListView().setMode(PullToRefreshBase.Mode.BOTH);
          getListView().setOnItemClickListener(itemClickListener);
          // Only a refresh resets the footer. A replacing load-more keeps whatever footer is
          // already there.
          if(isRefresh) {
            ((ListView) getListView().getRefreshableView()).removeFooterView(getLoadingView());
            if(beanGroupsList.getDataList().size() < 6) {
              ((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
              getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
          }
        } else if(groups == null || groups.size() == 0) {
          showErrorMessage(R.string.data_no_result);
          getListView().setMode(PullToRefreshBase.Mode.DISABLED);
          getListView().setOnItemClickListener(null);
        }
      } else {
        hideStateContainer();
        if (beanGroupsList.getDataList() != null && beanGroupsList.getDataList().size() > 0) {
          getListView().setMode(PullToRefreshBase.Mode.BOTH);
          if(isRefresh) {
            // Newer items from a refresh go to the top of the list.
            groups.addAll(0,beanGroupsList.getDataList());
            ((ListView) getListView().getRefreshableView()).removeFooterView(getLoadingView());
            if(beanGroupsList.getDataList().size() < 6) {
              ((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
              getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
          } else {
            groups.addAll(beanGroupsList.getDataList());
            if(beanGroupsList.getDataList().size() < 6) {
              ((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
              getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
          }
        } else {
          // An empty refresh leaves the list and mode alone. An empty load-more marks the end of
          // the list.
          if(!isRefresh) {
            ((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
            getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
          }
        }
      }
      // The cursors move only when data came back, so an empty answer repeats the same cursor next
      // time. For example, after a refresh, the next load-more sends that result's minimalId, and
      // the next refresh sends its maximalId.
      if (beanGroupsList.getDataList() != null && beanGroupsList.getDataList().size() > 0) {
        minimalId = beanGroupsList.getMinimalId();
        if(isRefresh) {
          maximalId = beanGroupsList.getMaximalId();
        }
      }
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * Maps the circle type to a request. Only "circle_all" sends the maximalId cursor, and
   * "circle_tj" and "myGroupList" send null. "Release" uses the published-groups request instead
   * of the paged circle list.
   */
  private void loadCircle(final String circleType, final String maximalId , final int pageNumber, final Boolean isRefresh) {
    if("circle_all".equals(circleType)) {
      requestCircleList("059001", maximalId, pageNumber, isRefresh);
    } else if("circle_tj".equals(circleType)) {
      requestCircleList("059002", null, pageNumber, isRefresh);
    } else if("myGroupList".equals(circleType)) {
      requestCircleList(circleType, null, pageNumber, isRefresh);
    } else if("Release".equals(circleType)) {
      releaseText = getString(R.string.data_no_result);
      loadGroups(pageNumber, releaseText);
    }
  }

  /**
   * Puts the type under the key that onCreate reads back. Arguments kept this way are restored
   * when the framework recreates the fragment.
   */
  public static CircleListFragment newInstance(final String circleType) {
    CircleListFragment fragment = new CircleListFragment();
    Bundle args = new Bundle();
    args.putString("Fragment_CircleList", circleType);
    fragment.setArguments(args);
    return fragment;
  }

  private void requestCircleList(final String circleType, final String maximalId,
      final int pageNumber, final Boolean isRefresh) {

    // The type code is passed both as the service type and as the callback's keyword. That is how
    // handleGroupListResult tells "059001" apart.
    GroupService.loadPagingGroups(getActivity(), circleType, maximalId, pageNumber, 6,
        new GroupListResultCallback(this, pageNumber, isRefresh, circleType));
  }

  /**
   * A failed first page leaves pulling off. A failed later page keeps the list and mode as they
   * were and steps pageNumber back, so the next pull asks for that page again.
   */
  void onLoadFailed(final int page) {
    getListView().onRefreshComplete();
    if (page == 1) {
      showContent();
      getListView().setMode(PullToRefreshBase.Mode.DISABLED);
    } else {
      restorePage(page);
      hideStateContainer();
    }
  }

  /**
   * Steps back only if the failed page is still the current one, so a newer load is not undone.
   * For example, if page 3 fails while pageNumber is 3, it becomes 2, and the next load-more asks
   * for page 3 again.
   */
  void restorePage(final int page) {
    if (pageNumber == page) {
      pageNumber--;
    }
  }

  @Override
  protected void onLoadData() {
  }

  @Override
  protected void lazyLoad() {
    // The adapter exists only from here on. Both result handlers dereference it.
    adapter = new GroupCardAdapter(getActivity());
    getListView().setOnItemClickListener(itemClickListener);
    getListView().setAdapter(adapter);
    // The first load is a refresh: page 1, with the maximalId cursor.
    loadData(true);
  }

  @Override
  protected void onInvisible() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Requires the fragment to have been built by newInstance. Without arguments, getArguments()
    // is null and this line throws.
    circleType = getArguments().getString("Fragment_CircleList");
  }

  @Override
  protected void loadData(final boolean isRefresh) {// isRefresh true下拉刷新  false上拉加载
    // For example, after a "059001" first page whose minimalId is m, a load-more sends page 2 with
    // cursor m.
    if (isRefresh) {
      requestCursor = maximalId;
      pageNumber = 1;
    } else {
      requestCursor = minimalId;
      pageNumber++;
    }
    loadCircle(circleType, requestCursor, pageNumber, isRefresh);
  }


  /**
   * Opens the group detail screen, passing the group id under ".chatgroup_id", when the user is
   * logged in. Otherwise it shows the registration prompt.
   */
  AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
        long id) {
      Group group = (Group) parent.getItemAtPosition(position);
      // A row with no data item, such as the loading footer, opens nothing.
      if (group != null) {
        Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
        intent.putExtra(".chatgroup_id", group.getGroupId());
        if (UserSession.isLoggedIn(getActivity())) {
          if ("004002".equals("004001") && !UserSession.isUserValid(getActivity())) {
            ToastUtil.showToast(getActivity(), R.string.user_auth_tips);
          } else {
            if (intent != null) {
              startActivity(intent);
            }
          }
        } else {
          TipDialog.newBuilder(getActivity()).showRegisterPrompt(0, 0).show();
        }
      }
    }
  };
}
