/*
 * Binds a list of Products to list rows showing the name, type with read count, risk level, a
 * coloured status tag, investment period, return rate and minimum investment. Rows are inflated
 * once, their child views are cached in a ProductViewHolder set as the tag, and recycled rows are
 * rebound from that holder.
 */
package com.dalnebex.android.ui.investment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.investment.Products;

import java.util.List;

public class ProductAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setProducts is called, in which case getCount returns 0.
     */
    private List<Products> products;

    public ProductAdapter(Context context) {
        this.context = context;
    }

    public Products getProduct(int position) {
        return (products != null) ? products.get(position) : null;
    }

    /**
     * Keeps the given list reference without notifying; callers must call notifyDataSetChanged for
     * visible rows to update.
     */
    public void setProducts(List<Products> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        return (products != null) ? products.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder = new ProductViewHolder();
        // Only a fresh row is inflated and has its views looked up; a recycled row supplies its
        // holder through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.product, parent, false);

            holder = new ProductViewHolder();
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.product_title);
            holder.infoView = (TextView) convertView
                    .findViewById(R.id.product_info);
            holder.riskView = (TextView) convertView
                    .findViewById(R.id.product_tag_risk);
            holder.statusView = (TextView) convertView
                    .findViewById(R.id.product_tag_status);
            holder.periodView = (TextView) convertView
                    .findViewById(R.id.product_period);
            holder.rateView = (TextView) convertView
                    .findViewById(R.id.product_rate);
            holder.minPriceView = (TextView) convertView
                    .findViewById(R.id.product_min_price);

            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }

        Products product = getProduct(position);

        holder.titleView.setText(product.getProduct().getProductName());
        // Joins the type name and the formatted read-count string with " · ". For example, type
        // "Fund" and count 120 give "Fund · " followed by read_number filled with "120". The read
        // count must be non-null, since toString is called on it.
        holder.infoView.setText(product.getProduct().getProductTypeName()
                + " · "
                + context.getString(R.string.read_number,
                                product.getProduct().getReadCount().toString()));
        holder.riskView.setText(product.getProduct().getProductRiskLevel());
        // Both branches set a colour, so a recycled row never keeps the previous product's tag
        // colour.
        if("可预约".equals(product.getProduct().getProductStatus())){
        	holder.statusView.setBackgroundColor(context.getResources().getColor(R.color.theme_main));
        }else{
        	holder.statusView.setBackgroundColor(context.getResources().getColor(R.color.bg_color_base));
        }
        holder.statusView.setText(product.getProduct().getProductStatus());
        holder.periodView.setText(product.getProduct().getProductInvestPeriod());
        holder.rateView.setText(product.getProduct().getProductReturnRate());
        holder.minPriceView.setText(product.getProduct()
                        .getProductMiniInvestPrice());

        return convertView;
    }

}
