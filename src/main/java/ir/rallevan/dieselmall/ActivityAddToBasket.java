/*
 * Lets the user choose how many units of one product to order and then add it to, update or remove
 * it from the basket kept by MyBasket. onCreate reads the product's prices, stock, step, minimum,
 * units per box and discount from intent extras into fields, and raises the step and minimum to at
 * least 1 and the minimum to at least the step. The chosen count is kept as text in txtNumber. The
 * plus and minus buttons, the box and single-unit fields, the keyboard Done key and touches on the
 * layout all rewrite it, and settext rounds it down to a multiple of the step and refreshes the
 * total. The confirm button checks the count against stock and minimum, writes the item through
 * MyBasket, and closes the screen one second later.
 */
package ir.rallevan.dieselmall;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.PriceDecor;
import ir.rallevan.dieselmall.myClasses.ShowMessage;

import java.text.DecimalFormat;

/**
 * The activity is itself the click listener for the four order buttons and the touch listener for
 * the main layout, so onClick tells them apart by view id.
 */
public class ActivityAddToBasket extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    LinearLayout mainLay,khat;
    Button btnOk, btnclose, btnadd, btnRem;
    EditText txtNumber,tBox,tAdad;
    TextView txtTot, lblunit, lblstack, lblName, lblPrice, lblPriceHidden, lbloffprice,lblvahed;
    String id, endPrice, price, name, stack, up, min,comment = "";
    MyBasketDetail pro = new MyBasketDetail();
    DecimalFormat formatter = new DecimalFormat("#.###");
    View parentLayout;
    /**
     * _up is the step the count moves by, _min the smallest nonzero count allowed, and box the
     * number of units per box; all three are at least 1 once onCreate has run.
     */
    int _up = 1;
    int _min = 1, box = 0;
    double off;
    /**
     * Holds the last total computed by settext; the confirm button stores it in the basket item as
     * its total.
     */
    double sump = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add_to_basket);
        parentLayout = findViewById(android.R.id.content);
        mainLay = (LinearLayout) findViewById(R.id.mainLay);
        btnclose = (Button) findViewById(R.id.btnno);
        btnOk = (Button) findViewById(R.id.btnyes);
        tAdad = (EditText) findViewById(R.id.txt_adad);
        tBox = (EditText) findViewById(R.id.txt_box);
        btnadd = (Button) findViewById(R.id.btnaddtoorder);
        btnRem = (Button) findViewById(R.id.btnremtoorder);
        txtNumber = (EditText) findViewById(R.id.txtnumber);
        txtTot = (TextView) findViewById(R.id.txttot);
        khat = (LinearLayout) findViewById(R.id.khat);
        lblvahed = (TextView) findViewById(R.id.txtunit);
        lblunit = (TextView) findViewById(R.id.unit);
        lblstack = (TextView) findViewById(R.id.lblstack);
        lblName = (TextView) findViewById(R.id.lblname);
        lblPrice = (TextView) findViewById(R.id.MainPrice);
        lblPriceHidden = (TextView) findViewById(R.id.pricehiden);
        lbloffprice = (TextView) findViewById(R.id.offPrice);

        // Both prices are converted with PersianNumber.ChangeToEnglish first, so the
        // Double.parseDouble calls further down can read them.
        endPrice = PersianNumber.ChangeToEnglish(getIntent().getStringExtra("endprice"));
        price = PersianNumber.ChangeToEnglish(getIntent().getStringExtra("price"));
        name = getIntent().getStringExtra("name");
        comment = getIntent().getStringExtra("comment");
        id = getIntent().getStringExtra("id");
        stack = getIntent().getStringExtra("stack");
        up = getIntent().getStringExtra("up");
        min = getIntent().getStringExtra("min");
        // Defaults to 1 when the extra is absent, and values below 1 are raised to 1, so the
        // division and modulo by box below never divide by zero.
        box = getIntent().getIntExtra("box",1);
        if (box<1){
            box = 1;
        }
        off = getIntent().getDoubleExtra("off", 0);
        lblvahed.setText(getIntent().getStringExtra("unit"));

        // With more than one unit per box, the count can only be entered through the box and
        // single-unit fields, whose watchers write it into txtNumber. Direct typing is therefore
        // disabled.
        if (box>1){
            findViewById(R.id.laybox).setVisibility(View.VISIBLE);
            txtNumber.setEnabled(false);
        }else {
            findViewById(R.id.laybox).setVisibility(View.GONE);
            txtNumber.setEnabled(true);
        }
        if(comment.replace(" ","").length()>0){
            name = name + " - " + comment;
        }

        // A missing, non-numeric or non-positive step falls back to 1, which keeps the num % _up
        // in settext from dividing by zero.
        try {
            _up = Integer.parseInt(up);
            if (_up <= 0) _up = 1;
        } catch (Exception e) {
            _up = 1;
        }
        try {
            _min = Integer.parseInt(min);
            if (_min <= 0) _min = 1;
        } catch (Exception e) {
            _min = 1;
        }
        // For example, step 6 and minimum 4 give a minimum of 6, so the first step up from zero is
        // never smaller than one step.
        if (_min < _up) _min = _up;
        // A missing stock counts as zero, so the add button can never raise the count, because
        // count + _min ≤ 0 fails.
        if (stack == null) {
            stack = "0";
        }

        lblunit.setText(MainInfo.getUnit());
        // The strike-through line and the discounted price are shown only when the final price
        // differs from the list price.
        if (!endPrice.equals(price)) {
            khat.setVisibility(View.VISIBLE);
            lbloffprice.setVisibility(View.VISIBLE);
        }
        lbloffprice.setText(PriceDecor.progress(PersianNumber.ChangeToEnglish(formatter.format(Double.parseDouble(endPrice)))) + " " + MainInfo.getUnit());
        lblPrice.setText(PriceDecor.progress(PersianNumber.ChangeToEnglish(formatter.format(Double.parseDouble(price)))) + " " + MainInfo.getUnit());
        lblPriceHidden.setText(lblPrice.getText().toString());
        lblstack.setText("حد اکثر تعداد سفارش: " + stack + " عدد ");
        lblName.setText(name);

        // An id of "0" marks a product that is not yet in the basket. For a product already in it,
        // the stored count is split into boxes and single units; count 14 with 6 per box gives 2
        // boxes and 2 units. The watchers are attached only later, so these setText calls do not
        // recompute the count, and settext is called directly instead.
        pro = MyBasket.GetOne(id);
        if (!pro.getId().equals("0")) {
            txtNumber.setText("" + pro.getNumber());
            tBox.setText("" + (int)pro.getNumber()/box);
            tAdad.setText("" + (int)pro.getNumber()%box);
            settext();
        }

        btnclose.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        btnadd.setOnClickListener(this);
        btnRem.setOnClickListener(this);
        mainLay.setOnTouchListener(this);
        // Pressing Done on the keyboard applies the step rounding and hides the keyboard.
        txtNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    settext();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txtNumber.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });

        // When a field holding 0 or unreadable text gains focus, it is emptied so the user can
        // type a fresh number.
        tAdad.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (hasFocus && Integer.parseInt(PersianNumber.ChangeToEnglish(tAdad.getText().toString())) == 0) {
                        tAdad.setText("");
                    }
                } catch (Exception ex) {
                    tAdad.setText("");
                }
            }
        });

        tBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (hasFocus && Integer.parseInt(PersianNumber.ChangeToEnglish(tBox.getText().toString())) == 0) {
                        tBox.setText("");
                    }
                } catch (Exception ex) {
                    tBox.setText("");
                }
            }
        });

        // Empty or unreadable text counts as 0, so the first press gives 1. The new text fires the
        // box watcher, which recomputes the total count.
        findViewById(R.id.btn_addtobox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int d = 0;
                try {
                    d = Integer.parseInt(PersianNumber.ChangeToEnglish(tBox.getText().toString()));
                } catch (Exception e) {
                }
                d++;
                tBox.setText("" + d);
            }
        });

        // The box count never drops below 0.
        findViewById(R.id.btn_kamtobox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int d = 0;
                try {
                    d = Integer.parseInt(PersianNumber.ChangeToEnglish(tBox.getText().toString()));
                } catch (Exception e) {
                }
                d--;
                if (d < 0) {
                    d = 0;
                }
                tBox.setText("" + d);
            }
        });

        // Works the same way as the box plus button, but on the single-unit field.
        findViewById(R.id.btn_addtoadad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int d = 0;
                try {
                    d = Integer.parseInt(PersianNumber.ChangeToEnglish(tAdad.getText().toString()));
                } catch (Exception e) {
                }
                d++;
                tAdad.setText("" + d);
            }
        });

        // The single-unit count never drops below 0.
        findViewById(R.id.btn_kamtoadad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int d = 0;
                try {
                    d = Integer.parseInt(PersianNumber.ChangeToEnglish(tAdad.getText().toString()));
                } catch (Exception e) {
                }
                d--;
                if (d < 0) {
                    d = 0;
                }
                tAdad.setText("" + d);
            }
        });

        // Any change to the box field rebuilds the unit count as box × boxes + singles. With 6 per
        // box, 2 boxes and 3 singles this gives 15, and settext then rounds 15 down to 12 when the
        // step is 4.
        tBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int b = 0;
                int a = 0;
                int c;
                try {
                    b = Integer.parseInt(PersianNumber.ChangeToEnglish(tBox.getText().toString()));
                } catch (Exception e) {
                }
                try {
                    a = Integer.parseInt(PersianNumber.ChangeToEnglish(tAdad.getText().toString()));
                } catch (Exception e) {
                }
                c = box * b + a;
                txtNumber.setText("" + c);
                settext();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Does the same calculation as the box watcher, so editing either field keeps txtNumber in
        // step with both.
        tAdad.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int b = 0;
                int a = 0;
                int c;
                try {
                    b = Integer.parseInt(PersianNumber.ChangeToEnglish(tBox.getText().toString()));
                } catch (Exception e) {
                }
                try {
                    a = Integer.parseInt(PersianNumber.ChangeToEnglish(tAdad.getText().toString()));
                } catch (Exception e) {
                }
                c = box * b + a;
                txtNumber.setText("" + c);
                settext();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        txtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Handles close, minus, plus and confirm. Only confirm checks the count against the stock and
     * writes to the basket.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnno:
                finish();

                break;
            // Subtracts one step. If the result would fall below the minimum, the count goes to 0
            // instead. With step 2 and minimum 4, a count of 6 becomes 4 and a count of 4 becomes
            // 0.
            case R.id.btnremtoorder:
                btnRem.requestFocus();

                int remtoorder = 0;
                try {
                    // The count text is read with Persian-digit conversion, as in the add branch;
                    // a failed parse leaves 0.
                    remtoorder = (int) Float.parseFloat(PersianNumber.ChangeToEnglish(txtNumber.getText().toString()));
                } catch (Exception ex) {
                }

                if (remtoorder - _up >= _min) {
                    txtNumber.setText("" + (remtoorder - _up));
                    Double tot1 = (Double) ((remtoorder - _up) * (Double.parseDouble(PersianNumber.ChangeToEnglish(endPrice))));
                    txtTot.setText(PriceDecor.progress(PersianNumber.ChangeToEnglish(formatter.format(tot1))));
                } else {
                    txtNumber.setText(0 + "");
                    Double tot2 = (Double) (0 * (Double.parseDouble(PersianNumber.ChangeToEnglish(endPrice))));
                    txtTot.setText(PriceDecor.progress(PersianNumber.ChangeToEnglish(formatter.format(tot2))));

                }

                settext();
                break;
            // From 0 the count jumps straight to the minimum; otherwise it grows by one step.
            // Either way it changes only if the result stays within stock. With minimum 6, step 3
            // and stock 10 the count goes 0, 6, 9, and then stops, since 12 is above 10.
            case R.id.btnaddtoorder:
                btnadd.requestFocus();

                int addtoorder = 0;
                try {
                    addtoorder = (int) Float.parseFloat(PersianNumber.ChangeToEnglish(txtNumber.getText().toString()));
                } catch (Exception ex) {

                }

                if (addtoorder == 0) {
                    if (addtoorder + _min <= Float.parseFloat(PersianNumber.ChangeToEnglish(stack))) {
                        txtNumber.setText("" + (addtoorder + _min));
                        Double tot1 = (Double) ((addtoorder + _min) * (Double.parseDouble(PersianNumber.ChangeToEnglish(endPrice))));
                        txtTot.setText(PriceDecor.progress(PersianNumber.ChangeToEnglish(formatter.format(tot1))));
                    }
                } else {
                    if (addtoorder + _up <= Float.parseFloat(PersianNumber.ChangeToEnglish(stack))) {
                        txtNumber.setText("" + (addtoorder + _up));
                        Double tot2 = (Double) ((addtoorder + _up) * (Double.parseDouble(PersianNumber.ChangeToEnglish(endPrice))));
                        txtTot.setText(PriceDecor.progress(PersianNumber.ChangeToEnglish(formatter.format(tot2))));
                    }
                }
                break;
            // settext runs first, so the checks below see the count already rounded down to a
            // multiple of the step.
            case R.id.btnyes:
                try {

                    settext();

                    int txt = (int)Float.parseFloat(PersianNumber.ChangeToEnglish(txtNumber.getText().toString()));


                    // If the count is above stock, it is set to the stock and then rounded down to
                    // a step multiple by settext; stock 10 with step 3 ends at 9. The screen stays
                    // open so the user can confirm again.
                    if (txt > (int)Float.parseFloat(stack)) {
                        int t = txt%_up;
                        txtNumber.setText(stack + "");
                        settext();
                        ShowMessage.MessageShow(getApplicationContext(), parentLayout, "حداکثر سفارش این کالا " + stack + " عدد میباشد.", 0);
                    } else if (txt < _min && txt != 0) {
                        // Rounds the minimum up to a multiple of the step. Minimum 5 with step 3
                        // gives (5 + 2) / 3 × 3 = 6.
                        int m = (_min + _up - 1) / _up * _up;
                        txtNumber.setText(m + "");
                        settext();
                        ShowMessage.MessageShow(getApplicationContext(), parentLayout, "حداقل سفارش این کالا " + m + " عدد میباشد.", 0);
                    } else {
                        // A count of 0 removes the item, if it was in the basket, and then closes
                        // the screen. The one-second delay leaves time for the message to show.
                        if (txt == 0) {
                            if (!pro.getId().equals("0")) {
                                MyBasket.RemovePro(id);
                                ShowMessage.MessageShow(getApplicationContext(), parentLayout, "از سبد خرید حذف شد", 2);
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();

                                }
                            }, 1000);
                        } else {
                            // A new item gets every field, including step, minimum, box size and
                            // stock, and is passed to AddPro with false. An existing item gets
                            // only its count, price, name, comment, discount and total updated,
                            // and is passed with true. The discount is the per-unit value times
                            // the count; 500 per unit and 4 units give 2000.
                            if (PersianNumber.ChangeToEnglish(pro.getId()).equals("0")) {
                                pro = new MyBasketDetail();
                                pro.setId(id);
                                pro.setNumber(txt);
                                pro.setPrice(Double.parseDouble(endPrice));
                                pro.setName(name);
                                pro.setUp(_up);
                                pro.setMin(_min);
                                pro.setOff(txt * off);
                                pro.setTot(sump);
                                pro.setBox(box);
                                pro.setComment(comment);
                                pro.setStack(Float.parseFloat(stack));
                                MyBasket.AddPro(pro, false);
                                ShowMessage.MessageShow(getApplicationContext(), parentLayout, "به سبد خرید اضافه شد", 1);
                            } else {
                                pro.setId(id);
                                pro.setNumber(txt);
                                pro.setPrice(Double.parseDouble(endPrice));
                                pro.setName(name);
                                pro.setComment(comment);
                                pro.setOff(txt * off);
                                pro.setTot(sump);
                                ShowMessage.MessageShow(getApplicationContext(), parentLayout, "سبد خرید ویرایش شد", 1);
                                MyBasket.AddPro(pro, true);
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();

                                }
                            }, 1000);
                        }
                    }
                } catch (Exception ex) {
                    // Any parse failure in this branch, for example of the stock or the price,
                    // shows the exception message as a toast and leaves the screen open.
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }

                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN. A touch on the main layout applies the rounding and
        // consumes the gesture by returning true.
        if (event.getAction() == 0) {
            settext();
            return true;
        }
        return false;
    }

    // Rounds the entered count down to a multiple of _up and updates the total price
    private void settext() {
        // Unreadable text counts as 0, and the float parse followed by the int cast drops any
        // fraction, so "7.9" becomes 7.
        int num = 0;
        try {
            num = (int) Float.parseFloat(PersianNumber.ChangeToEnglish(txtNumber.getText().toString()));
        } catch (Exception e) {
        }
        if (num < 0) {
            num = 0;
        }
        if(num>=0){
            // Rounds down to a step multiple: 7 with step 3 gives 6. Writing txtNumber here does
            // not loop back into this method, because txtNumber's watcher does nothing.
            num = num-(num%_up);
            txtNumber.setText(num + "");
            // The total is the final per-unit price times the rounded count. It is formatted with
            // at most three decimals and passed through PriceDecor.progress before being shown in
            // txtTot.
            sump = Double.parseDouble(PersianNumber.ChangeToEnglish(endPrice)) * num;
            txtTot.setText(PriceDecor.progress(PersianNumber.ChangeToEnglish(formatter.format(sump))));
        }

    }
}
