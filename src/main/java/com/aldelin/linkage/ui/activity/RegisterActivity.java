/*
 * Registers a new account. The user enters a phone number, requests an SMS code, fills in the code
 * and a password, accepts the agreement, and must have a street-level organization chosen before
 * ClueApi.addUser is called. Organizations are picked city, then county, then street. Each choice
 * in onOrganizationSelect clears the lower levels in mDepartmentParams and opens the next picker,
 * and updateLocationView shows the result. The area and street dialogs fill mDepartmentParams with
 * fixed ids and names before they query. Server replies come back through callback objects that
 * are given this activity, and a location client is started in onCreate and stopped in onDestroy.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.dialog.AlertDialogBuilder;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.AreaSpecialEntity;
import com.aldelin.linkage.api.entity.Organization;
import com.aldelin.linkage.util.DesEncryptor;
import com.aldelin.linkage.widget.CountDownButton;
import com.aldelin.linkage.widget.NetworkAddressUtil;
import com.aldelin.linkage.widget.OrganizationPickerDialog;
import com.aldelin.linkage.widget.OrganizationSelectListener;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.mobilelibrary.util.NameUtils;
import com.aldelin.mobilelibrary.util.NetworkUtils;

import java.util.ArrayList;

/**
 * 用户注册<br>
 * 流程:先输入手机号,请求验证码,验证过程是否收发到验证码,用户注册
 */
public class RegisterActivity extends ActionBarActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, OrganizationSelectListener {
    /**
     * Turns the register button on and off through onCheckedChanged, and register checks it again.
     */
    CheckBox mAgree;
    /**
     * Holds the city, county and street selections. It is created in onCreate right after
     * initView.
     */
    AreaSpecialEntity mDepartmentParams;
    CountDownButton mCountDownButton;
    LocationClient mLocClient;
    String countyName;
    private Dialog mAgreementDialog;
    private OrganizationPickerDialog mChooseOrganizationDialog;
    private EditText mNumber, mAuthCode, mPassword, mCode;
    private TextView mRStreet;
    private Button mRegiste;
    private TextView mTArea, mTCity, mTStreet;
    TextView mTLocation;
    /**
     * Built with this activity so location results can reach it. It is registered with the client
     * in startLocation.
     */
    private LocationReceiver myListener = new LocationReceiver(this);

    private void initView() {
        setTitle(R.string.register);
        mNumber = findViewById(R.id.registe_number);
        mAuthCode = findViewById(R.id.registe_authcode);
        mCountDownButton = findViewById(R.id.count_down_button);
        mPassword = findViewById(R.id.registe_password);
        mCode = findViewById(R.id.registe_code);
        mAgree = findViewById(R.id.registe_agree);
        mRegiste = findViewById(R.id.registe);
        mRStreet = findViewById(R.id.registe_street);
        mTLocation = findViewById(R.id.registe_location);
        mTCity = findViewById(R.id.city);
        mTArea = findViewById(R.id.area);
        mTStreet = findViewById(R.id.street);
        // These city and area labels start with fixed text. Once a selection changes,
        // updateLocationView overwrites the area label.
        mTCity.setText("廊坊市");
        mTArea.setText("香河");
        mTLocation.setOnClickListener(this);
        findViewById(R.id.city_layout).setOnClickListener(this);
        findViewById(R.id.area_layout).setOnClickListener(this);
        findViewById(R.id.street_layout).setOnClickListener(this);
        findViewById(R.id.register_agreement).setOnClickListener(this);
        mRegiste.setOnClickListener(this);
        mAgree.setOnCheckedChangeListener(this);
        mCountDownButton.setOnClickListener(this);
    }

    /**
     * A null tag means a city was picked, a tag equal to cityOrgName means a county was picked,
     * and any other tag is taken as a street. Each level clears the levels below it (ids to 0,
     * names and numbers to null). For example, picking a county sets orgId, orgName and
     * departmentNo, clears the three street fields and opens the street picker. register then
     * stays blocked until streetdepartmentNo is filled again.
     */
    @Override
    public void onOrganizationSelect(Organization organization, Object tag) {
        if (tag == null) {
            mDepartmentParams.cityOrgId = organization.id;
            mDepartmentParams.cityOrgName = organization.orgName;
            mDepartmentParams.cityDepartmentNo = organization.departmentNo;
            mDepartmentParams.orgId = 0;
            mDepartmentParams.orgName = null;
            mDepartmentParams.departmentNo = null;
            mDepartmentParams.streetOrgId = 0;
            mDepartmentParams.streetOrgName = null;
            mDepartmentParams.streetdepartmentNo = null;
            showAreaDialog();
        } else {
            if (tag.equals(mDepartmentParams.cityOrgName)) {
                mDepartmentParams.orgId = organization.id;
                mDepartmentParams.orgName = organization.orgName;
                mDepartmentParams.departmentNo = organization.departmentNo;
                mDepartmentParams.streetOrgId = 0;
                mDepartmentParams.streetOrgName = null;
                mDepartmentParams.streetdepartmentNo = null;
                showStreetDialog();
            } else {
                mDepartmentParams.streetOrgId = organization.id;
                mDepartmentParams.streetOrgName = organization.orgName;
                mDepartmentParams.streetdepartmentNo = organization.departmentNo;
            }
        }
        // Runs after every branch, so the labels always show what mDepartmentParams now holds.
        updateLocationView();
    }

    /**
     * Closes the captcha dialog kept in builder, and does nothing if none has been built.
     */
    final void dismiss() {
        if (builder != null) {
            builder.dismiss();
        }
    }

    /**
     * The password is encoded with NameUtils.encode before it is sent, the same encoding register
     * uses for addUser.
     */
    final void login(String number, String password) {
        ClueApi.login(this, number, NameUtils.encode(password), new LoginCallback(this));
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The register button is enabled only while the agreement box is checked.
        mRegiste.setEnabled(checked);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.registe:
                register();
                break;
            case R.id.street_layout:
                showStreetDialog();
                break;
            case R.id.register_agreement:
                showAgreementDialog();
                break;
            case R.id.count_down_button:
                // Only the untrimmed length is checked here, at least 11 characters. requestCode
                // trims the text and checks again, so ten digits plus a trailing space pass here
                // but are rejected there.
                String str = mNumber.getText().toString();
                if (TextUtils.isEmpty(str) || str.length() < 11) {
                    toastIfResumed(R.string.login_error_account);
                    break;
                } else {
                    requestCode();
                    break;
                }
            // This id belongs to the refresh button inside the captcha dialog, which uses this
            // activity as its click listener.
            case R.id.refresh_pic_verification:
                resetPicVerification();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
        mDepartmentParams = new AreaSpecialEntity();
        startLocation();
    }

    @Override
    protected void onDestroy() {
        // The client is stopped before super.onDestroy so no more location results reach the
        // listener that holds this activity.
        if ((this.mLocClient != null) && (this.mLocClient.isStarted())) {
            this.mLocClient.stop();
        }
        super.onDestroy();
    }

    /**
     * The checks run in order and stop at the first failure: phone length of at least 11 after
     * trimming, password of at least 6, agreement checked, a street department number present,
     * then the network. The SMS code and the recommend code are not checked here and may be empty.
     */
    private void register() {
        String phone = mNumber.getText().toString().trim(); //输入的电话号码
        String pwd = mPassword.getText().toString().trim(); //输入的密码
        String verifyCode = mAuthCode.getText().toString().trim(); //短信验证码
        String recommendCode = mCode.getText().toString().trim(); //推荐码

        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            toastIfResumed(R.string.login_error_account); //电话号码为空或者小于11位
            return;
        }

        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            toastIfResumed(R.string.login_error_password);
            return;
        }

        if (!mAgree.isChecked()) {
            toastIfResumed("请阅读相关协议");
            return;
        }

        // streetdepartmentNo is set only when a street is chosen in onOrganizationSelect, so it is
        // the test that the street level has been picked.
        if (TextUtils.isEmpty(mDepartmentParams.streetdepartmentNo)) {
            toastIfResumed("请选择所属区域");
            return;
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            mCountDownButton.stopCountDown();
            // The callback is given the plain phone and password, and login takes the plain
            // password and encodes it itself.
            ClueApi.addUser(this, phone, verifyCode, recommendCode, mDepartmentParams.streetdepartmentNo,
                    NameUtils.encode(pwd), new RegisterSuccessCallback(this, phone, pwd));
        } else {
            toastIfResumed(R.string.errcode_network_unavailable);
        }
    }

    private AlertDialogBuilder builder;

    /**
     * The phone number is DES-encrypted before it is sent. If encryption fails, a generic error is
     * shown and nothing is sent. The current IP from NetworkAddressUtil goes along with the
     * request.
     */
    private void requestCode() {
        String str = mNumber.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            toastIfResumed(R.string.login_empty_account);
            return;
        }
        if (str.length() < 11) {
            toastIfResumed(R.string.login_error_account);
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            toastIfResumed(R.string.errcode_network_unavailable);
        } else {
            try {
                str = DesEncryptor.encrypt(str);
            } catch (Exception e) {
                toastIfResumed(R.string.unknow_error);
                return;
            }
            ClueApi.sendValidateCodeByMobile(this, str, true, NetworkAddressUtil.getCurrentIp(), new SmsSendCallback(this));
        }
    }

    /**
     * Runs the same checks and encryption as the no-argument version, but sends the caller's
     * content through requestValidateCode with a different callback.
     */
    final void requestCode(String content) {
        String str = mNumber.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            toastIfResumed(R.string.login_empty_account);
            return;
        }
        if (str.length() < 11) {
            toastIfResumed(R.string.login_error_account);
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            toastIfResumed(R.string.errcode_network_unavailable);
        } else {
            try {
                str = DesEncryptor.encrypt(str);
            } catch (Exception e) {
                toastIfResumed(R.string.unknow_error);
                return;
            }
            ClueApi.requestValidateCode(this, str, content, true, NetworkAddressUtil.getCurrentIp(), new SmsRetryCallback(this));
        }
    }

    RemoteImageView picVerificationIV;

    /**
     * Asks for a new captcha image using the untrimmed phone text, and CaptchaImageCallback is
     * given this activity.
     */
    final void resetPicVerification() {
        ClueApi.getPictureValidate(this, mNumber.getText().toString(), new CaptchaImageCallback(this));
    }

    /**
     * Built once and reused, and the OK button's listener is given this activity.
     */
    private void showAgreementDialog() {
        if (mAgreementDialog == null) {
            AlertDialogBuilder agreementBuilder = new AlertDialogBuilder(this);
            agreementBuilder.setTitle(R.string.register_agreement_title);
            agreementBuilder.setMessage(R.string.register_agreement_msg);
            agreementBuilder.setCancelable(true);
            agreementBuilder.setPositiveButton(R.string.ok, new AgreeCheckListener(this));
            mAgreementDialog = agreementBuilder.create();
        }
        mAgreementDialog.show();
    }

    private void showAreaDialog() {
        // The city id and name are set to fixed values first, so with a positive id the county
        // list is requested for that id whenever the network is available.
        mDepartmentParams.cityOrgId = 16643;
        mDepartmentParams.cityOrgName = "石家庄市";
        if (mDepartmentParams.cityOrgId <= 0) {
            showCityDialog();
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            toastIfResumed(R.string.errcode_network_unavailable);
        } else {
            ClueApi.findCountyOrganizations(this, mDepartmentParams.cityOrgId, new CountyOrgCallback(this));
        }
    }

    /**
     * One picker is reused for every level. The current choice and its id are passed through so
     * the picker can open with them.
     */
    final void showChooseDialog(ArrayList<Organization> organizations, Object selected, long selectedId) {
        if (mChooseOrganizationDialog == null) {
            mChooseOrganizationDialog = new OrganizationPickerDialog(this, this);
        }
        mChooseOrganizationDialog.show(organizations, selected, selectedId);
    }

    private void showCityDialog() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toastIfResumed(R.string.errcode_network_unavailable);
            return;
        }
        ClueApi.findCityOrganizations(this, new CityOrgCallback(this));
    }

    private void showDialog() {//在其他地点提示
        new AlertDialogBuilder(this).setTitle("提示")
                .setMessage("您所在位置不属于绥中县范围，暂时无法注册")
                .setNegativeButton("确定", new DialogNoOpListener(this)).show();
    }

    /**
     * The dialog is kept in builder so dismiss can close it later. picVerificationIV is assigned
     * before resetPicVerification runs. The dialog cannot be cancelled or closed by tapping
     * outside, so only its two buttons close it.
     */
    private void showPicVerificationDialog() {
        builder = new AlertDialogBuilder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_pic_verification, null);
        EditText picVerificationContent = (EditText) view
                .findViewById(R.id.pic_verification_content);
        picVerificationIV = (RemoteImageView) view
                .findViewById(R.id.pic_verification);
        ImageView refreshButton = (ImageView) view
                .findViewById(R.id.refresh_pic_verification);
        resetPicVerification();
        refreshButton.setOnClickListener(this);
        builder.setView(view);
        builder.setCanceledOnTouchOutside(false);
        builder.setPositiveButton("确定", new CaptchaConfirmListener(this, picVerificationContent));
        builder.setNegativeButton("取消", new DismissListener(this));
        builder.setCancelable(false);
        builder.setShowTitle(false);
        builder.show();
    }

    private void showStreetDialog() {
        // Before the query, the city and county fields get fixed numbers, ids and a name, and
        // streetOrgId is reset to 0. Since orgId is then positive, the street list is requested
        // whenever the network is available. streetOrgName and streetdepartmentNo are left as they
        // were, so an earlier street choice still satisfies register.
        mDepartmentParams.cityDepartmentNo = String.valueOf(2114);
        mDepartmentParams.departmentNo = String.valueOf(211421);
        mDepartmentParams.cityOrgId = 1564;//市级组织id
        mDepartmentParams.orgId = 34084;//所选县级的组织id
        mDepartmentParams.streetOrgId = 0;
        mDepartmentParams.orgName = "香河";

        if (mDepartmentParams.orgId <= 0) {
            showAreaDialog();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toastIfResumed(R.string.errcode_network_unavailable);
            return;
        }
        ClueApi.findStreetOrganizations(this, mDepartmentParams.orgId,
                new StreetOrgCallback(this));
    }

    /**
     * GPS is on, coordinates use Baidu's bd09ll type and address details are requested. A scan
     * span of 0 sets no periodic interval.
     */
    private void startLocation() {
        this.mLocClient = new LocationClient(this);
        this.mLocClient.registerLocationListener(this.myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        this.mLocClient.setLocOption(option);
        this.mLocClient.start();
    }

    /**
     * The area label is chosen by whether departmentNo is set but shows orgName. Both street
     * labels show streetOrgName, and when it is empty the second one is cleared to an empty
     * string.
     */
    final void updateLocationView() {
        if (TextUtils.isEmpty(mDepartmentParams.departmentNo)) {
            mTArea.setText(R.string.unknow);
        } else {
            mTArea.setText(mDepartmentParams.orgName);
        }
        if (TextUtils.isEmpty(mDepartmentParams.streetOrgName)) {
            mTStreet.setText(R.string.unknow);
            mRStreet.setText("");
            return;
        }
        mTStreet.setText(mDepartmentParams.streetOrgName);
        mRStreet.setText(mDepartmentParams.streetOrgName);
    }
}
