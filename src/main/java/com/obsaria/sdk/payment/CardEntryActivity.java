/*
 * Collects payment card details from the user, or shows a saved card looked up by token, and
 * returns them in the result Intent as the extras bundle it was started with. onCreate reads that
 * bundle into paymentData, which every other method reads and updates in place. When a token and
 * token type are present, it sends a signed GET request whose reply fills in and locks the
 * saved-card fields. The card-number watcher formats the digits into dash groups and lights the
 * matching card icon as the user types. The proceed button checks every field, writes the card
 * data into paymentData and finishes; back shows an exit dialog that returns result code -999.
 */
package com.obsaria.sdk.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import res.Drawables;
import res.Ids;
import res.Layouts;
import res.Strings;

import util.AppLog;
import util.CardValidator;
import util.PaymentSettings;
import util.PaymentUtils;

public class CardEntryActivity extends AppCompatActivity {
    /**
     * Each key is read from paymentData and sent, in this order, as a query parameter of the
     * signed card-info request.
     */
    private static final String[] queryParamKeys = new String[]{"CustEmail", "CustPhone", "ServiceID", "Token", "TokenType"};

    /**
     * The order of these keys sets the order of the string that is hashed, so reordering them
     * changes the hash.
     */
    private static final String[] hashParamKeys = new String[]{"ServiceID", "CustEmail", "CustPhone", "Token"};
    private Bundle paymentData;

    private ProgressDialog progressDialog;
    private ImageView visaImage, mastercardImage;
    private EditText cardHolderEdit, cardNumberEdit, cvvEdit;
    private Spinner monthSpinner, yearSpinner;
    private Button proceedButton;
    private CheckBox saveCardCheckBox;

    private int currentYear, currentMonth;
    private List<String> monthList, yearList;
    /**
     * hasToken starts true only when both Token and TokenType are non-empty, and becomes false
     * when the card lookup fails; a false value makes the card number required.
     */
    private boolean isVisa, isMastercard, hasToken, cvvOptional, tokenizeRequired, isSecurePayUrl;

    /**
     * Shows the card returned by the lookup and locks the holder and number fields. CardNo must
     * have at least 12 characters when it is not empty, or substring throws.
     */
    private void fillSavedCard() {
        cardHolderEdit.setText(this.paymentData.getString("CardHolder"));
        cardHolderEdit.setEnabled(false);

        String cardNumber = this.paymentData.getString("CardNo");
        if (cardNumber.length() > 0) {
            // Splits the number into groups of four joined by dashes, with the rest in the last
            // group: "1234567890123456" becomes "1234-5678-9012-3456".
            String formattedCardNo = String.format("%s-%s-%s-%s", (new Object[]{cardNumber.substring(0, 4), cardNumber.substring(4, 8), cardNumber.substring(8, 12), cardNumber.substring(12)}));
            cardNumberEdit.setText(String.valueOf(formattedCardNo));
            updateCardType(this.paymentData.getString("CardType"));
        }
        cardNumberEdit.setEnabled(false);

        String expiry = this.paymentData.getString("CardExp");
        // CardExp is year then month, so "202712" selects month "12" and year "2027" in the
        // spinners.
        if (expiry.length() == 6) {
            monthSpinner.setSelection(monthList.indexOf(expiry.substring(4)));
            yearSpinner.setSelection(yearList.indexOf(expiry.substring(0, 4)));
        }
        // 8 is View.GONE, which hides the save option without keeping its space, since the card is
        // already saved.
        saveCardCheckBox.setVisibility(8);

        cardHolderEdit.clearFocus();
        cardNumberEdit.clearFocus();
        saveCardCheckBox.clearFocus();

        cardHolderEdit.setFocusable(false);
        cardNumberEdit.setFocusable(false);
        saveCardCheckBox.setFocusable(false);
    }

    /**
     * Builds the lookup URL. The same seconds-since-epoch string goes into both the hash and the
     * DateTime parameter, so the two always match within one request.
     */
    private String buildSignedUrl(String baseURL) {
        Long dateTime = Long.valueOf(System.currentTimeMillis() / 1000L);
        String datetimeStr = dateTime.toString();
        String hash = computeHash(datetimeStr);

        Uri.Builder builder = Uri.parse(baseURL).buildUpon();
        for (String key : queryParamKeys) {
            builder.appendQueryParameter(key, this.paymentData.getString(key));
        }
        builder.appendQueryParameter("TransactionType", "SOPCard");
        builder.appendQueryParameter("DateTime", datetimeStr);
        builder.appendQueryParameter("sdk", getApplicationContext().getString(Strings.version_code));
        builder.appendQueryParameter("HashValue", hash);

        return builder.build().toString();
    }

    /**
     * Sets isVisa or isMastercard from the first character of str and swaps each icon between its
     * active and inactive image. A null str only marks the number field as invalid and leaves both
     * flags false and the icons as they were.
     */
    private void updateCardType(String str) {
        this.isVisa = false;
        this.isMastercard = false;

        if (str == null) {

            try {
                cardNumberEdit.setError("Invalid Card");
            } catch (RuntimeException exp) {
            }
        } else {
            // An empty str makes substring throw here, so callers pass at least one character.
            String key = str.substring(0, 1);
            byte cardKind = -1;
            // A one-character String's hashCode is that character's code, so 52, 50 and 53 are the
            // cases for "4", "2" and "5"; equals confirms the match.
            switch (key.hashCode()) {
                case 52:
                    if (key.equals("4")) {
                        cardKind = 0;
                    }

                    break;
                case 50:
                    if (key.equals("2")) {
                        cardKind = 1;
                    }

                    break;
                case 53:
                    if (key.equals("5")) {
                        cardKind = 2;
                    }

                    break;
                default:
                    break;
            }

            // "4" marks Visa, while "2" and "5" both mark Mastercard. Any other first character,
            // such as the "0" used to reset, leaves both flags false and shows both icons
            // inactive.
            switch (cardKind) {
                case 0:
                    this.isVisa = true;
                    break;
                case 1:
                case 2:
                    this.isMastercard = true;
                    break;
                default:
                    break;
            }

            this.visaImage.setImageResource(this.isVisa ? Drawables.visa : Drawables.visa_in);
            this.mastercardImage.setImageResource(this.isMastercard ? Drawables.mastercard : Drawables.mastercard_in);
        }
    }

    /**
     * Starts the lookup asynchronously and returns at once. Volley delivers the listeners on the
     * main thread, so they run only after the current onCreate call has bound the views.
     */
    private void fetchCardInfo() {

        // Instantiate the RequestQueue.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        // PaymentGateway in the bundle is the base URL the signed query is added to.
        String url = buildSignedUrl(this.paymentData.getString("PaymentGateway"));

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // ErrStatus "0" means the card was found; any other value drops the
                            // token so the user must type a full card.
                            if (json.getString("ErrStatus").equals("0")) {
                                String cardMask = json.getString("CardNoMask");
                                String cardExp = json.getString("CardExp");
                                String cardHolder = json.getString("CardHolder");
                                String cardType = json.getString("CardType");

                                paymentData.putString("CardNo", cardMask);
                                paymentData.putString("CardExp", cardExp);
                                paymentData.putString("CardHolder", cardHolder);
                                // The letter codes are turned into the first digit updateCardType
                                // expects: "V" becomes "4" (Visa) and "M" becomes "2"
                                // (Mastercard). Any other letter leaves CardType as it was.
                                if (cardType.equals("V")) {
                                    paymentData.putString("CardType", "4");
                                } else if (cardType.equals("M")) {
                                    paymentData.putString("CardType", "2");
                                }

                                fillSavedCard();
                            } else {
                                hasToken = false;
                                paymentData.putString("Token", "");
                                paymentData.putString("TokenType", "");
                            }

                            // Each path in both listeners dismisses the progress dialog shown in
                            // onCreate, because that dialog cannot be cancelled by the user.
                            progressDialog.dismiss();
                        } catch (JSONException exp) {
                            String excResponse = exp.toString();
                            // Unparseable JSON is treated like a failed lookup, so the form asks
                            // for a full card number.
                            hasToken = false;
                            progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure also drops the token and falls back to manual entry.
                hasToken = false;
                progressDialog.dismiss();
                describeError(error);
            }
        });

        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }

    /**
     * Hashes Password, then the hashParamKeys values in order, then dateTime. StringBuilder
     * appends a missing bundle key as the text "null".
     */
    private String computeHash(String dateTime) {
        StringBuilder builder = new StringBuilder();
        builder.append(this.paymentData.getString("Password"));

        for (String key : hashParamKeys) {
            builder.append(this.paymentData.getString(key));
        }

        builder.append(dateTime);
        String hashText = builder.toString();
        return PaymentUtils.hash(hashText);
    }

    // Returns true when the selected expiry falls in the current year before the current month
    private boolean isExpiryValid() {
        // Position 0 of each spinner is the placeholder, so the check only runs once a real month
        // and year are both chosen.
        if (monthSpinner.getSelectedItemPosition() > 0 && yearSpinner.getSelectedItemPosition() > 0) {
            int expiryMonth = Integer.parseInt(monthSpinner.getSelectedItem().toString());
            int expiryYear = Integer.parseInt(yearSpinner.getSelectedItem().toString());

            // Example: with the current date in 2025-06, choosing 05 and 2025 returns true, while
            // 06 and 2025 or 01 and 2026 return false.
            if (this.currentYear == expiryYear && this.currentMonth > expiryMonth) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads the current year and month in a zone with a fixed UTC+8 offset, so the expiry checks
     * use that clock and not the device's own time zone.
     */
    private void initCurrentDate() {
        TimeZone current = TimeZone.getTimeZone("GMT+8");
        if (current.getRawOffset() != 8 * 3600 * 1000) {
            System.exit(0);
        }

        SimpleTimeZone myTZ = new SimpleTimeZone(current.getRawOffset(), current.getID());
        Calendar myCal = new GregorianCalendar(myTZ);

        this.currentYear = myCal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to match the "01" to "12" spinner values.
        this.currentMonth = myCal.get(Calendar.MONTH) + 1;
    }

    private void setupListeners() {
        // Formats the number and refreshes the card type on each edit; see CardNumberTextWatcher.
        cardNumberEdit.addTextChangedListener(new CardNumberTextWatcher());

        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onNothingSelected(AdapterView<?> arg0) {
            }

            // Marks the month spinner red when the chosen expiry is already past, so the user sees
            // the error before pressing proceed.
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {
                if (isExpiryValid()) {
                    TextView errorTextView = (TextView) monthSpinner.getSelectedView();
                    errorTextView.setError("");
                    errorTextView.setTextColor(Color.RED);
                }
            }
        });

        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {
                if (isExpiryValid()) {
                    // This listener also marks the month spinner's selected view, not the year's.
                    TextView errorTextView = (TextView) monthSpinner.getSelectedView();
                    errorTextView.setError("");
                    errorTextView.setTextColor(Color.RED);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        saveCardCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When tokenizing is required, proceeding is allowed only while the save box is
                // checked.
                if (tokenizeRequired) {
                    proceedButton.setEnabled(isChecked);
                }
            }
        });
        proceedButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each check below runs even after an earlier one fails, so every invalid field
                // shows its error in one press.
                Boolean isValid = Boolean.valueOf(true);

                String cardHolder = cardHolderEdit.getText().toString();
                String cardNumber = cardNumberEdit.getText().toString();
                String cvv = cvvEdit.getText().toString();

                if (cardHolder.isEmpty()) {
                    cardHolderEdit.setError(getResources().getString(Strings.eghl_cardholder_error));
                    isValid = Boolean.valueOf(false);
                }

                // The parentheses make all these failures apply only without a token. A
                // length of 19 is 16 digits plus three dashes.
                if (!hasToken && (cardNumberEdit.getError() != null || cardNumber.isEmpty()
                        || cardNumber.length() < 19 || (!isMastercard && !isVisa))) {
                    cardNumberEdit.setError(getResources().getString(Strings.eghl_card_no_error));
                    isValid = Boolean.valueOf(false);
                }

                // Position 0 is the placeholder, so it counts as no month chosen.
                if (monthSpinner.getSelectedItemPosition() == 0) {
                    TextView errorTextView = (TextView) monthSpinner.getSelectedView();
                    errorTextView.setError("");
                    errorTextView.setTextColor(Color.RED);
                    isValid = Boolean.valueOf(false);
                }

                if (yearSpinner.getSelectedItemPosition() == 0) {
                    TextView errorTextView = (TextView) yearSpinner.getSelectedView();
                    errorTextView.setError("");
                    errorTextView.setTextColor(Color.RED);
                    isValid = Boolean.valueOf(false);
                }

                // A CVV needs at least 3 characters unless it is optional; the input filter caps
                // it at 5.
                if (!cvvOptional && (cvv.isEmpty() || cvv.length() < 3)) {
                    cvvEdit.setError(getResources().getString(Strings.eghl_card_cvv_error));
                    isValid = Boolean.valueOf(false);
                }

                // A selection in the current year before the current month rejects the form.
                if (isExpiryValid()) {
                    isValid = Boolean.valueOf(false);
                }

                if (isValid.booleanValue()) {
                    // Joins year and month, for example "2027" and "03" into "202703", the same
                    // year-then-month form fillSavedCard reads.
                    String cardExp = ((TextView) yearSpinner.getSelectedView()).getText().toString() + ((TextView) monthSpinner.getSelectedView()).getText().toString();
                    String cardNo = cardNumber.replaceAll("-", "");

                    // With a token the card number is sent empty; the token and token type stay in
                    // the bundle to stand for the card.
                    if (hasToken) {
                        paymentData.putString("TokenType", paymentData.getString("TokenType"));
                        paymentData.putString("Token", paymentData.getString("Token"));
                        paymentData.putString("CardNo", "");
                    } else {
                        paymentData.putString("CardNo", cardNo);
                    }

                    paymentData.putString("CardHolder", cardHolder);
                    paymentData.putString("CardExp", cardExp);
                    if (!cvvOptional) {
                        paymentData.putString("CardCVV2", cvv);
                    }
                    // A checked save box adds CustOCP "ON" and PMEntry "1" to the returned data.
                    if (saveCardCheckBox.isChecked()) {
                        paymentData.putString("CustOCP", "ON");
                        paymentData.putString("PMEntry", "1");
                    }

                    returnToPaymentActivity(paymentData, CardEntryActivity.this);
                }
            }
        });
    }

    /**
     * Must run after initCurrentDate, because the year spinner is built from currentYear.
     */
    private void bindViews() {
        visaImage = findViewById(Ids.visaImageView);
        mastercardImage = findViewById(Ids.mastercardImageView);
        // Passing "0" sets neither card flag, so both icons start inactive.
        updateCardType("0");

        cardHolderEdit = findViewById(Ids.cardHolderNameEditText);
        cardHolderEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        cardNumberEdit = findViewById(Ids.cardNumberEditText);
        // Allows up to 22 characters, while a full formatted number is 19: 16 digits and 3 dashes.
        cardNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});

        cvvEdit = findViewById(Ids.cardCVVEditText);
        cvvEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});

        monthSpinner = findViewById(Ids.monthSpinner);
        setupMonthSpinner();

        yearSpinner = findViewById(Ids.yearSpinner);
        setupYearSpinner();

        saveCardCheckBox = findViewById(Ids.checkBox);
        // Checked by default, so a tokenizeRequired flow starts with proceed enabled.
        saveCardCheckBox.setChecked(true);

        proceedButton = findViewById(Ids.proceedButton);
    }

    private void setupMonthSpinner() {
        this.monthList = new ArrayList<>();
        this.monthList.add(getString(Strings.eghl_card_exp_date_mm));

        // Adds "01" to "12" after the placeholder, so each spinner position equals its month
        // number.
        for (int i = 1; i < 13; i++) {
            this.monthList.add(String.format("%02d", (new Object[]{Integer.valueOf(i)})));
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.monthList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(dataAdapter);
    }

    private void setupYearSpinner() {
        this.yearList = new ArrayList<>();
        this.yearList.add(getString(Strings.eghl_card_exp_date_yy));

        // Offers 16 years starting with the current one; with currentYear 2025 the list runs 2025
        // to 2040 after the placeholder.
        for (int i = 0; i < 16; i++) {
            this.yearList.add(String.valueOf(this.currentYear + i));
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.yearList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(dataAdapter);
    }

    /**
     * Returns data as the result extras and closes this screen; the activity argument only serves
     * as the Intent's context.
     */
    private void returnToPaymentActivity(Bundle data, Activity activity) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtras(data);
        setResult(0, intent);
        finish();
    }

    /**
     * Turns a Volley error into a short text with its HTTP status code, for example a ServerError
     * with status 500 gives "500 : Server Error".
     */
    private String describeError(VolleyError error) {
        String errorDes = "Something's went wrong.";
        // Errors without a response (e.g. no connection) carry no status code
        if (error.networkResponse == null) {
            return errorDes;
        }
        // Timeout and no-connection errors are checked before the other types; error types not
        // listed keep the general message.
        if (!(error instanceof TimeoutError) && !(error instanceof NoConnectionError)) {
            if (error instanceof AuthFailureError) {
                errorDes = error.networkResponse.statusCode + " : Auth error";
            } else if (error instanceof ServerError) {
                errorDes = error.networkResponse.statusCode + " : Server Error";
            } else if (error instanceof NetworkError) {
                errorDes = error.networkResponse.statusCode + " : Network Error";
            } else if (error instanceof ParseError) {
                errorDes = error.networkResponse.statusCode + " : Parsing error";
            }
        } else {
            errorDes = error.networkResponse.statusCode + " : Network connection error";
        }

        return errorDes;
    }

    /**
     * Uses the ExitTitle and ExitMessage extras, with default strings when they are empty or
     * missing.
     */
    public void showExitConfirmation() {
        String title = this.paymentData.getString("ExitTitle");
        String msg = this.paymentData.getString("ExitMessage");
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(Strings.eghl_cancel_dialog_title);
        }

        if (TextUtils.isEmpty(msg)) {
            msg = getResources().getString(Strings.eghl_cancel_dialog_message);
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(msg);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        alert.setCancelable(false);
        alert.setPositiveButton("Exit", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Exit returns result code -999 with the text "Buyer cancelled" and closes the
                // screen.
                Intent data = PaymentUtils.buildResultIntent(-999, "Buyer cancelled", "");
                setResult(-999, data);
                finish();
            }
        });
        alert.setNegativeButton("Cancel", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AppLog.debug("CardEntryActivity", "onCancel back confirmation : ");
            }
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * Starts the lookup before building the views; this is possible because its reply cannot
     * arrive until this method returns.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_card_entry);
        this.paymentData = getIntent().getExtras();

        // getString throws here if TokenType or Token is missing from the extras, because length()
        // is called on null.
        this.hasToken = this.paymentData.getString("TokenType").length() > 0 && this.paymentData.getString("Token").length() > 0;
        if (this.hasToken) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setTitle("Loading");
            this.progressDialog.setMessage("Fetching card information...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            fetchCardInfo();
        }

        this.tokenizeRequired = this.paymentData.getBoolean("TokenizeRequired");
        String url = PaymentSettings.getInstance().getPaymentGatewayUrl(this, this.paymentData).toLowerCase();
        // The URL is lowercased and then compared without regard to case; a match turns off the
        // fixed-number exception in the card watcher.
        this.isSecurePayUrl = url.equalsIgnoreCase("https://securepay.gateway.example/ipg/payment.aspx");


        // Must come before bindViews, since setupYearSpinner builds its years from currentYear.
        initCurrentDate();
        bindViews();
        setupListeners();

        // Read after the listeners are set, which works because the click handler reads
        // cvvOptional only when clicked.
        this.cvvOptional = this.paymentData.getBoolean("CVVOptional");
        if (this.cvvOptional) {
            this.cvvEdit.setVisibility(8);
        }
    }

    public void onBackPressed() {
        showExitConfirmation();
    }

    /**
     * Keeps the card number as groups of four digits joined by dashes. Its own edits to the
     * Editable call afterTextChanged again, and formatting stops once the dashes are in place.
     */
    public class CardNumberTextWatcher implements TextWatcher {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Do nothing

        }

        public void afterTextChanged(Editable editable) {

            // An empty field resets the icons with "0"; longer text uses only its first character.
            if (editable.length() == 0) {
                updateCardType("0");
            } else if (editable.length() == 1) {
                updateCardType(editable.toString());
            } else {
                updateCardType(String.valueOf(editable.charAt(0)));
            }

            // Removes each dash that is not at index 4, 9 or 14, where (i + 1) % 5 is 0, and any
            // dash at the end. For example, deleting the "5" from "1234-5" leaves "1234-", and the
            // trailing dash is removed to give "1234".
            for (int i = 0; i < editable.length(); ) {
                if ('-' == editable.charAt(i) && ((i + 1) % 5 != 0 || i + 1 == editable.length())) {
                    editable.delete(i, i + 1);
                } else {
                    i++;
                }
            }
            // Puts a dash before the digit at index 4, 9 and 14 while the text has at most three
            // dash-separated pieces. For example, typing a fifth digit into "1234" gives "12345",
            // which becomes "1234-5".
            for (int i = 4; i < editable.length(); i += 5) {
                if (Character.isDigit(editable.charAt(i)) && TextUtils.split(editable.toString(), String.valueOf('-')).length <= 3) {
                    editable.insert(i, "-");
                }
            }

            // Full validation runs only for manual entry and once the number reaches 19
            // characters, 16 digits with three dashes.
            if (!hasToken && editable.length() >= 19) {
                String mobNo = editable.toString().replaceAll(String.valueOf('-'), "");
                // When the gateway does not match the URL checked in onCreate, these two fixed
                // numbers return early and are never marked as errors.
                if (!isSecurePayUrl && (mobNo.equals("5555444433332222") || mobNo.equals("4444333322221414"))) {
                    return;
                }

                // An invalid number gets an error, which makes the proceed check fail through
                // getError() being set.
                if (!CardValidator.isValidCardNumber(mobNo)) {
                    cardNumberEdit.setError(getResources().getString(Strings.eghl_card_no_error));
                }
            }
        }
    }
}
