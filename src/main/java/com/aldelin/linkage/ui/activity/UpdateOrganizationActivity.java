/*
 * Lets the user pick a city, area and street for the account, then saves the street's department
 * number to the server. The choice is held in mDepartmentParams at three levels. Each level's list
 * comes from a ClueApi call with its own callback, and the picker is shown through
 * showChooseDialog. The pick comes back through onOrganizationSelect, which fills that level,
 * clears the levels below it and opens the next picker, and updateLocationView redraws the labels
 * after every change. A user with no street department starts from an empty choice and a single
 * location request; any other user starts from the organisation stored in the user record.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.AreaSpecialEntity;
import com.aldelin.linkage.api.entity.Organization;
import com.aldelin.linkage.widget.ActionBarItem;
import com.aldelin.linkage.widget.OrganizationPickerDialog;
import com.aldelin.linkage.widget.OrganizationSelectListener;
import com.aldelin.mobilelibrary.util.NetworkUtils;

import java.util.ArrayList;

public class UpdateOrganizationActivity extends ActionBarActivity implements View.OnClickListener,
        OrganizationSelectListener {

    private TextView mRStreet;

    /**
     * Current choice across three levels: city (cityOrgId, cityOrgName, cityDepartmentNo), area
     * (orgId, orgName, departmentNo) and street (streetOrgId, streetOrgName, streetdepartmentNo).
     * It is created in onCreate, so every method that reads it assumes onCreate has run.
     */
    AreaSpecialEntity mDepartmentParams;
    private OrganizationPickerDialog mChooseOrganizationDialog;
    /**
     * Created only by startLocation, so it stays null for a user who already has a street
     * department; onDestroy checks for null before stopping it.
     */
    LocationClient mLocClient;
    private UpdateOrganizationLocationListener myListener = new UpdateOrganizationLocationListener(this);
    /**
     * Set when save sends its request; while it is set, further saves only show the busy message.
     */
    boolean mSendingData;
    TextView mTLocation;
    private TextView mTCity;
    private TextView mTArea;
    private TextView mTStreet;

    private void initActionBar() {
        ActionBarItem item = new ActionBarItem(getString(R.string.save),
                0, new UpdateOrganizationClickListener(this));
        mActionBarHost.addItem(item);
    }

    private void initView() {
        mRStreet = findViewById(R.id.registe_street);
        mTLocation = findViewById(R.id.registe_location);

        mTCity = findViewById(R.id.city);
        mTArea = findViewById(R.id.area);
        mTStreet = findViewById(R.id.street);

        // updateLocationView at the end of onCreate overwrites this label, and it shows the
        // unknown text when no city name is set.
        mTCity.setText("石家庄市");

        mTLocation.setOnClickListener(this);

        findViewById(R.id.city_layout).setOnClickListener(this);
        findViewById(R.id.area_layout).setOnClickListener(this);
        findViewById(R.id.street_layout).setOnClickListener(this);
    }

    /**
     * Checks run in this order. With no street chosen, it shows a prompt. A street equal to the
     * user's current one closes the screen without a request. Next come the network and busy
     * checks, and only after all of them is the update sent.
     */
    final void save() {
        if (TextUtils.isEmpty(mDepartmentParams.streetdepartmentNo)) {
            toastIfResumed("请选择所属区域");
        } else if (mDepartmentParams.streetdepartmentNo.equals(user
                .getStreetdepartmentNo())) {
            finish();
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            toastIfResumed(R.string.errcode_network_unavailable);
        } else if (mSendingData) {
            toastIfResumed(R.string.errcode_have_accessing);
        } else {
            mSendingData = true;
            // The request and its callback get a new entity filled from the current choice, so
            // picks made while the request is pending change mDepartmentParams, not the object the
            // callback receives.
            AreaSpecialEntity departmentParams = new AreaSpecialEntity();
            departmentParams.copyEntity(mDepartmentParams);
            // Only the street department number is sent; every other updateUser field is passed as
            // null.
            ClueApi.updateUser(this, user.getId(), null, null, null, null, null,
                    null, departmentParams.streetdepartmentNo, null, null, null,
                    null, new UpdateOrganizationSaveCallback(this, departmentParams));
        }
    }

    /**
     * Sets the city to a fixed id and name first, then requests the county list for that id if the
     * network is available.
     */
    private void showAreaDialog() {
        mDepartmentParams.cityOrgId = 16643;
        mDepartmentParams.cityOrgName = "石家庄市";
        if (mDepartmentParams.cityOrgId <= 0) {
            showCityDialog();
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            toastIfResumed(R.string.errcode_network_unavailable);
        } else {
            ClueApi.findCountyOrganizations(this, mDepartmentParams.cityOrgId,
                    new UpdateOrganizationOrgCallback(this));
        }
    }

    /**
     * The picker is created once and reused. The target is handed back as the tag in
     * onOrganizationSelect, where it decides which level the choice fills.
     */
    final void showChooseDialog(ArrayList<Organization> list, Object target, long id) {
        if (mChooseOrganizationDialog == null) {
            mChooseOrganizationDialog = new OrganizationPickerDialog(this, this);
        }

        mChooseOrganizationDialog.show(list, target, id);
    }

    private void showCityDialog() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toastIfResumed(R.string.errcode_network_unavailable);
        } else {
            ClueApi.findCityOrganizations(this, new UpdateOrganizationCityCallback(this));
        }
    }

    /**
     * With no area chosen (orgId zero or less), it opens the area picker instead, so streets are
     * only fetched for a chosen area.
     */
    private void showStreetDialog() {
        if (mDepartmentParams.orgId <= 0) {
            showAreaDialog();
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            toastIfResumed(R.string.errcode_network_unavailable);
        } else {
            ClueApi.findStreetOrganizations(this, mDepartmentParams.orgId,
                    new UpdateOrganizationStreetCallback(this));
        }
    }

    /**
     * Scan span 0 asks the Baidu client for a single fix in bd09ll coordinates, with address
     * details; results go to UpdateOrganizationLocationListener.
     */
    private void startLocation() {
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Each label falls back to the unknown string when its level is empty. The area label is
     * chosen by departmentNo but shows orgName. The registered-street text is cleared when no
     * street is set.
     */
    final void updateLocationView() {
        if (TextUtils.isEmpty(mDepartmentParams.cityOrgName)) {
            mTCity.setText(R.string.unknow);
        } else {
            mTCity.setText(mDepartmentParams.cityOrgName);
        }

        if (TextUtils.isEmpty(mDepartmentParams.departmentNo)) {
            mTArea.setText(R.string.unknow);
        } else {
            mTArea.setText(mDepartmentParams.orgName);
        }

        if (TextUtils.isEmpty(mDepartmentParams.streetOrgName)) {
            mTStreet.setText(R.string.unknow);
            mRStreet.setText("");
        } else {
            mTStreet.setText(mDepartmentParams.streetOrgName);
            mRStreet.setText(mDepartmentParams.streetOrgName);
        }
    }

    /**
     * The tag tells which level was picked. Null means a city, a tag equal to the current city
     * name means an area, and any other tag means a street. For example, picking area id 5 sets
     * orgId to 5, zeroes streetOrgId, nulls the street name and number, then asks for the streets
     * of area 5. A street pick ends the chain.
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
        } else if (tag.equals(mDepartmentParams.cityOrgName)) {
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

        updateLocationView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_layout:
                showCityDialog();
                break;
            case R.id.area_layout:
                showAreaDialog();
                break;
            case R.id.street_layout:
                showStreetDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_organization);
        needSession();
        setTitle(R.string.update_organization);
        initActionBar();
        initView();

        mDepartmentParams = new AreaSpecialEntity();

        // The user's street department number decides the start: without one, the choice is empty
        // and location starts; with one, the location label is hidden and all nine fields are
        // copied from the user record.
        if (TextUtils.isEmpty(user.getStreetdepartmentNo())) {
            startLocation();
        } else {
            mTLocation.setVisibility(View.INVISIBLE);
            // copy user location info to params.
            mDepartmentParams.cityOrgId = user.getCityOrgId();
            mDepartmentParams.cityOrgName = user.getCityOrgName();
            mDepartmentParams.cityDepartmentNo = user.getCityDepartmentNo();

            mDepartmentParams.orgId = user.getOrgId();
            mDepartmentParams.orgName = user.getOrgName();
            mDepartmentParams.departmentNo = user.getDepartmentNo();

            mDepartmentParams.streetOrgId = user.getStreetOrgId();
            mDepartmentParams.streetOrgName = user.getStreetOrgName();
            mDepartmentParams.streetdepartmentNo = user.getStreetdepartmentNo();
        }
        updateLocationView();
    }

    @Override
    protected void onDestroy() {
        // isStarted is checked as well, so a client that never started or has already stopped is
        // not stopped again.
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
        super.onDestroy();
    }
}
