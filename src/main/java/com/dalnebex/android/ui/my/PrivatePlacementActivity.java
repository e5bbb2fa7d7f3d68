/*
 * Shows the private-placement audit status and two radio groups for investable assets and annual
 * income, restoring earlier choices from the session's user info. The status text depends on the
 * ".private_placement" intent extra, and the product id comes from ".product_id". Saving is
 * handled by PrivatePlacementSubmitListener.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.MyInfo;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

public class PrivatePlacementActivity extends BaseTitleActivity {

	final String TAG8 = this.getClass().getSimpleName();

	private TextView statusText;
	RadioGroup investableGroup;
	RadioGroup annualIncomeGroup;
	private Button submitButton;

	String productId;
	/**
	 * Initial codes, in place before any choice is restored or made.
	 */
	String investableCode = "046001";
	String annualIncomeCode = "046004";

	int privatePlacementFlag = 0;

	RadioGroup.OnCheckedChangeListener investableListener = new InvestableAssetRadioListener(this);
	RadioGroup.OnCheckedChangeListener annualIncomeListener = new AnnualIncomeRadioListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_private_placement);
		this.setTitle(R.string.title_pp_audit);

		// Read before bindViews because bindViews picks the status text from it.
		privatePlacementFlag = this.getIntent().getIntExtra(".private_placement", 0);
		productId = this.getIntent().getStringExtra(".product_id");
		this.bindViews();
		this.restoreChoices();
	}

	private void bindViews() {
		this.statusText = (TextView) this.findViewById(R.id.current_risk_status);
		// A value of 1 selects the forbidden text; any other value, including the default 0 when
		// the extra is absent, selects the permitted text.
		if (privatePlacementFlag == 1) {
			statusText.setText(R.string.pp_audit_status_forbidden);
		} else {
			statusText.setText(R.string.pp_audit_status_permitted);
		}

		this.investableGroup = (RadioGroup) this.findViewById(R.id.investable_asset_radio);
		this.annualIncomeGroup = (RadioGroup) this.findViewById(R.id.annual_income_radio);

		this.submitButton = (Button) this.findViewById(R.id.private_save_button);
		// The listeners are attached here, before restoreChoices, so the check calls there reach
		// them just as a tap would.
		this.investableGroup.setOnCheckedChangeListener(this.investableListener);
		this.annualIncomeGroup.setOnCheckedChangeListener(this.annualIncomeListener);
		this.submitButton.setOnClickListener(new PrivatePlacementSubmitListener(this));
	}

	/**
	 * A null user info, preference or inner preference object stops the restore, and an empty code
	 * leaves its group untouched. "046001" and "046002" select the first and second investable
	 * option, "046003" and "046004" the third and fourth income option, and any other code selects
	 * nothing.
	 */
	private void restoreChoices() {
		MyInfo info = UserSession.getMyInfo(this);
		if (info != null) {
			if (info.getMyPreference() != null) {
				if (info.getMyPreference().getrMPreferences() != null) {
					String code = info.getMyPreference().getrMPreferences().getInvestableAssetCode();
					if (StringUtils.isNotEmpty(code)) {
						if (code.equals("046001")) {
							investableGroup.check(R.id.first_option);
						} else if (code.equals("046002")) {
							investableGroup.check(R.id.second_option);
						}
					}
					code = info.getMyPreference().getrMPreferences().getAnnualIncomeCode();
					if (StringUtils.isNotEmpty(code)) {
						if (code.equals("046003")) {
							annualIncomeGroup.check(R.id.third_option);
						} else if (code.equals("046004")) {
							annualIncomeGroup.check(R.id.fourth_option);
						}
					}
				}
			}
		}
	}

}
