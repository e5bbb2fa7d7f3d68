/*
 * Shows one product's details for confirmation and lets the current user update their publish word
 * for it. onCreate reads the product ID from the intent, binds the views and, when the ID is not
 * empty, starts a load. The load's ProductLoadCallback either fills the fields, the image grid and
 * the user's existing publish word, or shows a retry layout. The listener and callback classes in
 * this package reach back into the non-private fields here. Submitting sends the edited word
 * through ProductService, and PublishResultCallback closes the screen on success.
 */
package com.dalnebex.android.ui.product;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.investment.BeanProduct;
import com.dalnebex.android.bean.investment.Product;
import com.dalnebex.android.bean.investment.Publisher;
import com.dalnebex.android.service.ProductService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.utils.CommonUtils;
import com.common.lib.util.StringUtils;

import java.util.List;

public class ProductManageConfirmActivity extends BaseTitleActivity {

    private TextView productNameView;

    private TextView salesCompanyView;

    private TextView productTypeView;

    private TextView productCodeView;

    private TextView miniInvestPriceView;

    private TextView investPeriodView;

    private TextView returnRateView;

    private TextView riskLevelView;

    private TextView salePeriodFromView;

    private TextView salePeriodToView;

    private TextView imagesTitleView;

    private LinearLayout imagesSection;

    private LinearLayout imagesRowOne;

    private LinearLayout imagesRowTwo;

    String productId;

    /**
     * Set by showProduct; PictureClickListener reads the big-image URLs from it when an image is
     * tapped.
     */
    Product productData;

    View statusContainer;

    RelativeLayout retryLayout2;

    RelativeLayout noticeLayout;

    RelativeLayout messageLayout;

    EditText publishWordEdit;

    private Button submitButton;

    private String[] imageUrls = null;

    /**
     * Both sizes are in pixels and are set in onCreate before any load starts, so createImageView
     * can size images from them.
     */
    private int imageMargin;

    private int imageWidth;

    /**
     * Returns null for a null URL without inflating anything. Each image gets a third of the width
     * left after subtracting four margins, at a 4:3 width-to-height ratio. For example, imageWidth
     * 1038 and imageMargin 15 give (1038 - 60) / 3 = 326 px wide and 326 * 3 / 4 = 244 px high
     * after integer division. An empty URL still gets a sized, clickable frame, but no image is
     * loaded into it.
     */
    private View createImageView(int position, String imageUrl) {
        View view = null;
        if (imageUrl != null) {
            view = View.inflate(this, R.layout.product_image_item, null);

            ImageView image = (ImageView) view.findViewById(R.id.product_image);
            int eachImageWidth = (imageWidth - imageMargin * 4) / 3;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(eachImageWidth, (eachImageWidth * 3) / 4);
            lp.setMargins(imageMargin, imageMargin, 0, 0);
            view.setLayoutParams(lp);

            if (StringUtils.isNotEmpty(imageUrl)) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, image);
            }

            // 为图片添加单击事件
            view.setOnClickListener(new PictureClickListener(this, position));
        }

        return view;
    }

    /**
     * Fills each text field and the image grid from the product. It then finds the first publisher
     * whose account ID equals the session's and puts that publisher's word in the edit box; with
     * no match, the box is left unchanged. A null product leaves the whole screen unchanged.
     */
    void showProduct(BeanProduct beanProduct) {

        productData = beanProduct.getProduct();

        if (productData != null) {
            productNameView.setText(productData.getProductName());
            salesCompanyView.setText(productData.getProductSalesCompany());
            productTypeView.setText(productData.getProductTypeName());
            productCodeView.setText(productData.getProductCode());
            miniInvestPriceView.setText(productData.getProductMiniInvestPrice());
            investPeriodView.setText(productData.getProductInvestPeriod());
            returnRateView.setText(productData.getProductReturnRate());
            riskLevelView.setText(productData.getProductRiskLevelName());
            salePeriodFromView.setText(productData.getSalePeriodFrom());
            salePeriodToView.setText(productData.getSalePeriodTo());

            imageUrls = splitImageUrls(productData.getProductDocuSmallImgUrl());
            refreshImages();

            String accountId = UserSession.getAccountId(this);

            List<Publisher> publishers = productData.getPublishers();
            if (publishers != null && publishers.size() != 0) {
                for (int i = 0; i < publishers.size(); i++) {
                    if (accountId.equals(publishers.get(i).getAccountId())) {
                        String publishWord = publishers.get(i).getPublishWord();
                        publishWordEdit.setText(publishWord);

                        break;
                    }
                }
            }
        }
    }

    /**
     * 提交发布语
     * 
     * @param productId 产品Id
     * @param publishWord 发布语
     */
    void submitPublishWord(String productId, String publishWord) {
        // The reply goes to PublishResultCallback, which closes this screen on success.
        ProductService.modifyProduct(this, productId, publishWord, new PublishResultCallback(this));
    }

    /**
     * 加载产品信息
     * 
     * @param productId 产品Id
     */
    final void loadProduct(String productId) {
        // RetryClickListener calls this again with the stored productId after a failed load.
        ProductService.confirmProductInfo(this, productId, new ProductLoadCallback(this));
    }

    /**
     * 刷新图片.
     */
    private void refreshImages() {
        // 清空图片
        imagesRowOne.removeAllViews();

        // With no URLs, both the image section and its title are hidden.
        if (imageUrls == null || imageUrls.length == 0) {
            imagesSection.setVisibility(View.GONE);
            imagesTitleView.setVisibility(View.GONE);
        } else {
            imagesSection.setVisibility(View.VISIBLE);
            imagesTitleView.setVisibility(View.VISIBLE);

            // 少于四张，放下同一排
            if (imageUrls.length < 4) {
                for (int i = 0; i < imageUrls.length; i++) {
                    imagesRowOne.addView(createImageView(i, imageUrls[i]));
                }
            } else {
                // Example: five URLs put indices 0 to 2 in row one and indices 3 and 4 in row two.
                // Each index is also the picture position passed on tap.
                for (int i = 0; i < 3; i++) {
                    imagesRowOne.addView(createImageView(i, imageUrls[i]));
                }

                for (int i = 3; i < imageUrls.length; i++) {
                    imagesRowTwo.addView(createImageView(i, imageUrls[i]));
                }
            }
        }
    }

    /**
     * Splits on the literal "%%" separator. A null or empty input gives null, which refreshImages
     * treats as no images. String.split drops trailing empty pieces, so "a%%b%%" gives two URLs,
     * while a leading separator yields an empty first URL.
     */
    public String[] splitImageUrls(String imageUrls) {
        if (StringUtils.isEmpty(imageUrls)) {
            return null;
        }

        return imageUrls.split("%%");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews looks up any views.
        setContentView(R.layout.product_manage_confirm);

        showEmptyState();

        setTitle(R.string.product_manage_confirmation_title);

        imageMargin = CommonUtils.dip2px(this, 5.0F);
        // Computed before loadProduct runs because the load callback sizes images from these
        // values: 5 dip between images, and the screen width less a 14 dip inset, both converted
        // by dip2px.
        imageWidth = getResources().getDisplayMetrics().widthPixels - CommonUtils.dip2px(this, 14.0F);

        productId = getIntent().getStringExtra(".product_id");

        initViews();

        // With no product ID, no load starts and the screen stays in the state set by
        // showEmptyState.
        if (StringUtils.isNotEmpty(productId)) {
            loadProduct(productId);
        }
    }

    /**
     * Binds the views, labels the title bar's right button as the submit button and wires the
     * retry layout to RetryClickListener. It must run before loadProduct, because the load
     * callbacks touch these fields.
     */
    public void initViews() {
        publishWordEdit = (EditText) findViewById(R.id.publishword_edit);

        submitButton = (Button) findViewById(R.id.right_btn);
        submitButton.setText("更新");
        submitButton.setOnClickListener(new SubmitClickListener(this));

        productNameView = (TextView) findViewById(R.id.product_name_value);
        salesCompanyView = (TextView) findViewById(R.id.product_salescompany_value);
        productCodeView = (TextView) findViewById(R.id.product_code_value);
        productTypeView = (TextView) findViewById(R.id.product_type_value);

        miniInvestPriceView = (TextView) findViewById(R.id.product_minipurchase_value);
        investPeriodView = (TextView) findViewById(R.id.product_investperiod_value);
        returnRateView = (TextView) findViewById(R.id.product_expreturnrate_value);
        riskLevelView = (TextView) findViewById(R.id.product_risklevel_value);

        salePeriodFromView = (TextView) findViewById(R.id.date_from);
        salePeriodToView = (TextView) findViewById(R.id.date_to);
        imagesTitleView = (TextView) findViewById(R.id.product_images_label);
        imagesSection = (LinearLayout) findViewById(R.id.product_images_section);
        imagesRowOne = (LinearLayout) findViewById(R.id.product_image_row_one);
        imagesRowTwo = (LinearLayout) findViewById(R.id.product_image_row_two);

        statusContainer = findViewById(R.id.loading_layout);
        retryLayout2 = (RelativeLayout) statusContainer.findViewById(R.id.retry_layout2);
        noticeLayout = (RelativeLayout) statusContainer.findViewById(R.id.rl_notice);
        messageLayout = (RelativeLayout) statusContainer.findViewById(R.id.message_layout);

        retryLayout2.setOnClickListener(new RetryClickListener(this));
    }

}
