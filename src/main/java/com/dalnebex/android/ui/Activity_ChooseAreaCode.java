/*
 * Lists area codes read from a bundled JSON asset and passes the adapter the id that the caller
 * marked as selected. AreaCodeItemClickListener receives this activity to handle the user's pick.
 */
package com.dalnebex.android.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.AreaCodeAdapter;
import com.dalnebex.android.bean.BeanAreaCode;
import com.dalnebex.android.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ChooseAreaCode extends BaseTitleActivity {
	private AreaCodeAdapter areaAdapter;
	private ListView areaListView;
	public static int REQUEST_CODE_AREA = 560;
	ArrayList<BeanAreaCode> areaCodes;
	private int selectedAreaCodeId;

	private void initViews() {
		areaListView = (ListView) findViewById(R.id.area_code_list);
		areaCodes = loadAreaCodes();
		areaAdapter = new AreaCodeAdapter(this);
		areaAdapter.setSelectedId(selectedAreaCodeId);
		areaAdapter.setData(areaCodes);
		areaListView.setAdapter(areaAdapter);
		areaAdapter.notifyDataSetChanged();
		areaListView.setOnItemClickListener(new AreaCodeItemClickListener(this));
	}

	/**
	 * The asset must be an object with an areaCode array whose entries hold an int id and string
	 * name and code. A missing or empty asset gives an empty list. A JSON error stops parsing but
	 * keeps the entries already added.
	 */
	private ArrayList<BeanAreaCode> loadAreaCodes() {
		ArrayList<BeanAreaCode> data = new ArrayList<BeanAreaCode>();
		String text = CommonUtils.readAssetText(this, "areaCode.json");
		if (StringUtils.isNotEmpty(text)) {
			try {
				// 读取json数据
				JSONObject obj = new JSONObject(text);
				JSONArray array = obj.getJSONArray("areaCode");

				// 添加到list中
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					data.add(new BeanAreaCode(o.getInt("id"), o.getString("name"), o.getString("code")));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return data;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_area_code);
		setTitle(R.string.editarea);
		backIcon.setImageResource(R.drawable.close_x);
		// Defaults to id 1 when the caller passes no selection. This must be read before
		// initViews, which gives it to the adapter.
		selectedAreaCodeId = getIntent().getIntExtra("userAreaCodeId", 1);
		initViews();
	}

}
