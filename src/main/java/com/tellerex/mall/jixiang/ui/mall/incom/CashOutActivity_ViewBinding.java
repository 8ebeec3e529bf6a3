/*
 * Connects the views of a CashOutActivity layout to the activity's fields and routes the taps on
 * eleven of those views to its onBindClick. The single-argument constructor uses the activity's
 * window decor view as the root, and the two-argument one looks up every id under the given root.
 * It stores the field views and keeps a separate reference to each clickable view. unbind later
 * uses those references to detach the listeners after clearing every field. The whole object can
 * be unbound only once, because the target reference is dropped on the first call.
 */
package com.tellerex.mall.jixiang.ui.mall.incom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.widget.PmsEditText;
import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CashOutActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which is how a repeated unbind is detected.
   */
  private CashOutActivity target;

  /**
   * This and the ten fields below hold each view given a click listener, so that unbind can remove
   * exactly those listeners.
   */
  private View viewApplyAll;

  private View viewPersonal;

  private View viewCompany;

  private View viewLicensePhoto;

  private View viewArea;

  private View viewNext;

  private View viewCardFront;

  private View viewCardBack;

  private View viewCompanySubmit;

  private View viewTabPersonal;

  private View viewTabCompany;

  /**
   * Uses the activity's decor view as the root, so every id must be present in the activity's
   * current content view.
   */
  public CashOutActivity_ViewBinding(CashOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashOutActivity_ViewBinding(final CashOutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id and casts it in one step; it throws if the id is
    // missing or the view is not of the named class.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", PmsEditText.class);
    // For views that are both a field and clickable, the view is found once, cast into the field,
    // kept for unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.apply_all, "field 'apply_all' and method 'onBindClick'");
    target.apply_all = Utils.castView(view, R.id.apply_all, "field 'apply_all'", TextView.class);
    viewApplyAll = view;
    // Every listener here is a debouncing one, and every one calls the same onBindClick with the
    // tapped view, so the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // personal and company are clickable labels, while the personalLine and companyLine views next
    // to them are bound only as fields.
    view = Utils.findRequiredView(source, R.id.personal, "field 'personal' and method 'onBindClick'");
    target.personal = Utils.castView(view, R.id.personal, "field 'personal'", TextView.class);
    viewPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.personalLine = Utils.findRequiredView(source, R.id.personal_line, "field 'personalLine'");
    view = Utils.findRequiredView(source, R.id.company, "field 'company' and method 'onBindClick'");
    target.company = Utils.castView(view, R.id.company, "field 'company'", TextView.class);
    viewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.companyLine = Utils.findRequiredView(source, R.id.company_line, "field 'companyLine'");
    // The two containers are bound as plain LinearLayouts, with no click handling here.
    target.personContainer = Utils.findRequiredViewAsType(source, R.id.person_container, "field 'personContainer'", LinearLayout.class);
    target.companyContainer = Utils.findRequiredViewAsType(source, R.id.company_container, "field 'companyContainer'", LinearLayout.class);
    // These text inputs are PmsSuperEditText views; the money field above is a PmsEditText, so the
    // two widget classes are not interchangeable here.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", PmsSuperEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", PmsSuperEditText.class);
    target.idCardNo = Utils.findRequiredViewAsType(source, R.id.id_card_no, "field 'idCardNo'", PmsSuperEditText.class);
    target.bankNo = Utils.findRequiredViewAsType(source, R.id.bank_no, "field 'bankNo'", PmsSuperEditText.class);
    // licensePhoto is an ImageView that is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.license_photo, "field 'licensePhoto' and method 'onBindClick'");
    target.licensePhoto = Utils.castView(view, R.id.license_photo, "field 'licensePhoto'", ImageView.class);
    viewLicensePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // The step labels and tip texts are bound only as TextView fields.
    target.step_1 = Utils.findRequiredViewAsType(source, R.id.step_1, "field 'step_1'", TextView.class);
    target.step_1_tips = Utils.findRequiredViewAsType(source, R.id.step_1_tips, "field 'step_1_tips'", TextView.class);
    target.step_1_2_tips = Utils.findRequiredViewAsType(source, R.id.step_1_2_tips, "field 'step_1_2_tips'", TextView.class);
    target.step_2 = Utils.findRequiredViewAsType(source, R.id.step_2, "field 'step_2'", TextView.class);
    target.step_2_tips = Utils.findRequiredViewAsType(source, R.id.step_2_tips, "field 'step_2_tips'", TextView.class);
    target.step_2_3_tips = Utils.findRequiredViewAsType(source, R.id.step_2_3_tips, "field 'step_2_3_tips'", TextView.class);
    target.step_3 = Utils.findRequiredViewAsType(source, R.id.step_3, "field 'step_3'", TextView.class);
    target.step_3_tips = Utils.findRequiredViewAsType(source, R.id.step_3_tips, "field 'step_3_tips'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", PmsSuperEditText.class);
    // area is a SuperTextView and also a click target.
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onBindClick'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", SuperTextView.class);
    viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", PmsSuperEditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", PmsSuperEditText.class);
    target.business = Utils.findRequiredViewAsType(source, R.id.business, "field 'business'", PmsSuperEditText.class);
    // next is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onBindClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.step_1_container = Utils.findRequiredViewAsType(source, R.id.step_1_container, "field 'step_1_container'", LinearLayout.class);
    // card_front and card_back are ImageViews, each both a field and a click target.
    view = Utils.findRequiredView(source, R.id.card_front, "field 'card_front' and method 'onBindClick'");
    target.card_front = Utils.castView(view, R.id.card_front, "field 'card_front'", ImageView.class);
    viewCardFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_back, "field 'card_back' and method 'onBindClick'");
    target.card_back = Utils.castView(view, R.id.card_back, "field 'card_back'", ImageView.class);
    viewCardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.companyBankNo = Utils.findRequiredViewAsType(source, R.id.company_bank_no, "field 'companyBankNo'", PmsSuperEditText.class);
    target.companyBankName = Utils.findRequiredViewAsType(source, R.id.company_bank_name, "field 'companyBankName'", PmsSuperEditText.class);
    target.businessName = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'businessName'", PmsSuperEditText.class);
    target.businessCardNo = Utils.findRequiredViewAsType(source, R.id.business_card_no, "field 'businessCardNo'", PmsSuperEditText.class);
    target.cardTime = Utils.findRequiredViewAsType(source, R.id.card_time, "field 'cardTime'", PmsSuperEditText.class);
    target.businessPhone = Utils.findRequiredViewAsType(source, R.id.business_phone, "field 'businessPhone'", PmsSuperEditText.class);
    // step_2_container is bound as a plain LinearLayout, like step_1_container above.
    target.step_2_container = Utils.findRequiredViewAsType(source, R.id.step_2_container, "field 'step_2_container'", LinearLayout.class);
    // companySubmit is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.company_submit, "field 'companySubmit' and method 'onBindClick'");
    target.companySubmit = Utils.castView(view, R.id.company_submit, "field 'companySubmit'", TextView.class);
    viewCompanySubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // rate and changeAccount are SuperTextViews and bindAccount is a LinearLayout, all bound as
    // fields with no listener.
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", SuperTextView.class);
    target.bindAccount = Utils.findRequiredViewAsType(source, R.id.bind_account, "field 'bindAccount'", LinearLayout.class);
    target.changeAccount = Utils.findRequiredViewAsType(source, R.id.change_account, "field 'changeAccount'", SuperTextView.class);
    // The three account text views are bound only as fields.
    target.account_name = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'account_name'", TextView.class);
    target.account_type = Utils.findRequiredViewAsType(source, R.id.account_type, "field 'account_type'", TextView.class);
    target.account_card_no = Utils.findRequiredViewAsType(source, R.id.account_card_no, "field 'account_card_no'", TextView.class);
    // tab_personal has no matching field; it is found only to attach the listener, and is kept so
    // that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tab_personal, "method 'onBindClick'");
    viewTabPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // tab_company, like tab_personal, is listened to but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tab_company, "method 'onBindClick'");
    viewTabCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CashOutActivity target = this.target;
    // Throws on a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field on the activity is reset to null, so the activity stops holding references
    // to these views.
    target.price = null;
    target.money = null;
    target.apply_all = null;
    target.personal = null;
    target.personalLine = null;
    target.company = null;
    target.companyLine = null;
    target.personContainer = null;
    target.companyContainer = null;
    target.name = null;
    target.phone = null;
    target.idCardNo = null;
    target.bankNo = null;
    target.licensePhoto = null;
    target.step_1 = null;
    target.step_1_tips = null;
    target.step_1_2_tips = null;
    target.step_2 = null;
    target.step_2_tips = null;
    target.step_2_3_tips = null;
    target.step_3 = null;
    target.step_3_tips = null;
    target.companyName = null;
    target.area = null;
    target.address = null;
    target.code = null;
    target.business = null;
    target.next = null;
    target.step_1_container = null;
    target.card_front = null;
    target.card_back = null;
    target.companyBankNo = null;
    target.companyBankName = null;
    target.businessName = null;
    target.businessCardNo = null;
    target.cardTime = null;
    target.businessPhone = null;
    target.step_2_container = null;
    target.companySubmit = null;
    target.rate = null;
    target.bindAccount = null;
    target.changeAccount = null;
    target.account_name = null;
    target.account_type = null;
    target.account_card_no = null;

    // Each of the eleven kept views has its listener removed and its reference dropped, which
    // breaks the link from the views back to the activity through the listeners.
    viewApplyAll.setOnClickListener(null);
    viewApplyAll = null;
    viewPersonal.setOnClickListener(null);
    viewPersonal = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
    viewLicensePhoto.setOnClickListener(null);
    viewLicensePhoto = null;
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewCardFront.setOnClickListener(null);
    viewCardFront = null;
    viewCardBack.setOnClickListener(null);
    viewCardBack = null;
    viewCompanySubmit.setOnClickListener(null);
    viewCompanySubmit = null;
    viewTabPersonal.setOnClickListener(null);
    viewTabPersonal = null;
    viewTabCompany.setOnClickListener(null);
    viewTabCompany = null;
  }
}
