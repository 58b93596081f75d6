/*
 * Shows a swipeable four-page introduction in which each page takes the same index into the
 * parallel title, description and image arrays. The pager's adapter inflates one page per index.
 * The page-change listener redraws the dot indicator and, on the last index, switches the next
 * button's label and hides the skip button. The next button advances one page or closes the
 * activity from the last page, and skip closes it at once. Only titles.length sets the page count,
 * the dot count and the last-page test, so the three arrays must stay the same length.
 */
package ir.rallevan.dieselmall;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ActivityInstruction extends AppCompatActivity {

    ViewPager viewPager;
    LinearLayout layoutDots;
    Button btnNext, btnSkip;
    TextView[] dots;

    /**
     * Page count comes from this array alone; descriptions and images are read at the same index
     * in instantiateItem, so a shorter array there would throw ArrayIndexOutOfBoundsException for
     * the later pages.
     */
    String[] titles = {
            "مشاهده محصولات",
            "سبد خرید",
            "پیگیری سفارش",
            "پشتیبانی"
    };
    String[] descriptions = {
            "محصولات را در دسته بندی ها، برندها و جستجو ببینید و جزئیات هر محصول را بررسی کنید.",
            "محصول دلخواه را با تعداد مورد نظر به سبد خرید اضافه کنید و سفارش خود را ثبت کنید.",
            "وضعیت سفارش های خود را در بخش سفارش های من دنبال کنید.",
            "در صورت نیاز با پشتیبانی تماس بگیرید یا تیکت ثبت کنید."
    };
    int[] images = {
            R.mipmap.onlineshop,
            R.drawable.ic_baseline_payment_24,
            R.drawable.ic_local_shipping_black_24dp,
            R.mipmap.chat
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        getSupportActionBar().hide();
        viewPager = findViewById(R.id.view_pager);
        layoutDots = findViewById(R.id.layoutDots);
        btnNext = findViewById(R.id.btn_next);
        btnSkip = findViewById(R.id.btn_skip);

        viewPager.setAdapter(new SliderAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The indicator is rebuilt for the new position before the buttons are updated, so
                // dots and buttons always reflect the same page.
                AddDots(position);
                // With four titles the last position is 3: landing there swaps in the start label
                // and hides skip, and swiping back to 2 restores the next label and shows skip
                // again.
                if (position == titles.length - 1) {
                    btnNext.setText("شروع");
                    btnSkip.setVisibility(View.GONE);
                } else {
                    btnNext.setText("بعدی");
                    btnSkip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // ViewPager does not call onPageSelected for the initial page, so the first page's dots
        // and next label are set here by hand.
        AddDots(0);
        btnNext.setText("بعدی");
        btnSkip.setText("رد شدن");

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: on page 3 of four, next is 4, which is not below 4, so the activity
                // finishes instead of paging.
                int next = viewPager.getCurrentItem() + 1;
                if (next < titles.length) {
                    viewPager.setCurrentItem(next);
                } else {
                    finish();
                }
            }
        });

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Rebuilds every dot from scratch on each call, clearing the container first so dots never
     * pile up; the dot at current gets the accent color and all others grey.
     */
    private void AddDots(int current) {
        dots = new TextView[titles.length];
        layoutDots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            // The two-argument Html.fromHtml overload exists only from API 24 (N), so older
            // devices use the single-argument form to render the bullet entity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dots[i].setText(Html.fromHtml("&#8226;", Html.FROM_HTML_MODE_COMPACT));
            } else {
                dots[i].setText(Html.fromHtml("&#8226;"));
            }
            dots[i].setTextSize(35);
            if (i == current)
                dots[i].setTextColor(getResources().getColor(R.color.colorAccent));
            else
                dots[i].setTextColor(getResources().getColor(R.color.grey_40));
            layoutDots.addView(dots[i]);
        }
    }

    /**
     * Pages are plain inflated views; the view itself serves as the page key that ViewPager hands
     * back to isViewFromObject and destroyItem.
     */
    private class SliderAdapter extends PagerAdapter {

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(ActivityInstruction.this).inflate(R.layout.item_instruction_slider, container, false);
            ((TextView) view.findViewById(R.id.title)).setText(titles[position]);
            ((TextView) view.findViewById(R.id.description)).setText(descriptions[position]);
            ((ImageView) view.findViewById(R.id.image)).setImageResource(images[position]);
            // PagerAdapter requires instantiateItem to add the page to the container itself;
            // destroyItem removes that same view when the page leaves the cache.
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity comparison works because instantiateItem returns the view as its own key.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
