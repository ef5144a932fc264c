/*
 * Holds the app-wide static configuration: server endpoint URLs built by appending a fixed path to
 * SplashActivity.IPADDRESS, fixed key and label strings, index-aligned lookup arrays, and mutable
 * static fields and lists that other classes read and write directly as shared process-wide state.
 * The URL fields take whatever base IPADDRESS holds when this class is first initialized.
 * changeIP() rebuilds the non-final URL fields it lists from the base current at the time of the
 * call, so after the base changes, changeIP() has to run before those URLs are read again. Final
 * fields are fixed once the class loads: the crash-report URLs keep the base seen at that moment.
 */
package in.teldarix.invoiceefilling.Constants;

import android.os.Environment;
import android.support.v7.app.AppCompatActivity;

import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReportGson;
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.List;

import static in.teldarix.invoiceefilling.Activity.SplashActivity.IPADDRESS;

/**
 * Everything declared here is static, so no instance of this class is needed to reach any value.
 * The static initializers run once, in declaration order, on first access to the class, and that
 * is the moment every IPADDRESS-based field below is computed.
 */
public class CommonConstants extends AppCompatActivity {
    /**
     * Each endpoint is plain string concatenation with no separator added, so IPADDRESS must
     * already end in a slash. With a base of "B/" this becomes "B/getHsnSacModifiedDate", while a
     * base of "B" gives "BgetHsnSacModifiedDate". If IPADDRESS is null when the class loads, Java
     * concatenation produces "nullgetHsnSacModifiedDate" rather than throwing.
     */
    public static String CHECKMODIFIEDDATA = IPADDRESS + "getHsnSacModifiedDate";
    public static String GETALLHSNDATA = IPADDRESS + "getHsnDetail";
    public static String GETALLSACDATA = IPADDRESS + "getSacDetail";
    public static String FINANCIALPERIODDATA = IPADDRESS + "selectReturnMonth";
    public static String CHECKGSTIN = IPADDRESS + "checkGstin";
    public static String CHECKMOBILE = IPADDRESS + "checkMobile";
    public static String CHECKEMAIL = IPADDRESS + "checkEmail";
    public static String SENDEMAILOTP = IPADDRESS + "sendemailotp";
    public static String REGISTER = IPADDRESS + "newRegistrationWeb";
    public static String FORGOTPASSWORD = IPADDRESS + "checkUserNameToForgotPassword";
    public static String CAPTCHA = IPADDRESS + "captcha";
    public static String LOGIN = IPADDRESS + "newLoginWeb";
    public static String LOGOUT = IPADDRESS + "newLogOutWeb";
    public static String CHGPWD = IPADDRESS + "changePassword";
    public static String CHECKAPPVERSION = IPADDRESS + "getMobileVersionCodeFlag";
    public static String CAORGANISATION = IPADDRESS + "getAllCACompany";
    /**
     * CLIENT is rebuilt by changeIP() along with the other fields in this block, so after a base
     * change it follows the new IPADDRESS like its neighbours.
     */
    public static String CLIENT = IPADDRESS + "getUserCompanyMappingDetails";
    private static String COMPANYLIST = IPADDRESS + "getUserCompanyMappingDetails";
    public static String MENULIST = IPADDRESS + "getmenulist";
    public static String SUBMENUACTIONLIST = IPADDRESS + "getSubMenuAction";
    public static String ACTIONLIST = IPADDRESS + "getactionlist";
    public static String SUBMENULIST = IPADDRESS + "getsubmenulist";
    public static String GETGSTINSUMMARY = IPADDRESS + "getGstr9HistoryMonthWise";
    public static String GETGSTINSUMMARYDETAILS = IPADDRESS + "getGstr9HistorySingleMonthWithType";
    public static String GETRETURNSSUMMARY = IPADDRESS + "allGstrSummaryDetail";
    public static String CAADMINORGANISATION = IPADDRESS + "getAllOrganization";
    public static String GETCITYSTATE = IPADDRESS + "selectAddressFromPincode";

    /**
     * This stands alone in its group but follows the same pattern: the path is appended to the
     * base captured at load, and changeIP() reassigns it from the current base.
     */
    public static String GETPRODUCTLIST = IPADDRESS + "getproduct";

    /**
     * The GSTR1 block pairs summary, invoice-level and item-level paths with separate paths for
     * other, HSN, nil and document sections. Each path is fixed, and only the base part can change
     * at run time.
     */
    public static String GETGSTR1SUMMARY = IPADDRESS + "gstr1SummaryDetail";
    public static String GETGSTR1INVOICESUMMARY = IPADDRESS + "gstr1InvoiceDetail";
    public static String GETGSTR1ITEMWISEDETAIL = IPADDRESS + "gstr1ItemWiseDetail";
    public static String GETGSTR1OTHERDETAIL = IPADDRESS + "getGstr1B2csAndAdvanceTaxAndTaxpaid";
    public static String GETGSTR1HSNDETAIL = IPADDRESS + "getGstr1HsnSacSummarry";
    public static String GETGSTR1NILDETAIL = IPADDRESS + "getGstr1NillRated";
    public static String GETGSTR1DOCDETAIL = IPADDRESS + "getGstr1DocumentIssue";

    /**
     * In the GSTR2 block several names resolve to the same path string, for example
     * GETGST2ITCREVERSAL here and the reversal path further down. Editing one field's path leaves
     * its twin pointing at the old path, so both declarations and both changeIP() lines have to be
     * kept in step.
     */
    public static String GETGSTR2SUMMARY = IPADDRESS + "gstr2SummaryDetail";
    public static String GETGSTR2INVOICESUMMARY = IPADDRESS + "gstr2InvoiceDetail";
    public static String GETGSTR2ITEMWISEDETAIL = IPADDRESS + "gstr2ItemWiseDetail";
    private static String GETGSTR2OTHERDETAIL = IPADDRESS + "getGstr2AtAndTxpd";
    public static String GETGSTR2NILDETAIL = IPADDRESS + "getGstr2NillRated";
    public static String GETGSTR2HSNDETAIL = IPADDRESS + "getGstr2HsnSac";
    private static String GETGSTR2ITCDETAIL = IPADDRESS + "getGstr2ItcReversal";
    public static String GETGSTR2ITCLIST = IPADDRESS + "gstr2InvoiceDetailForItc";
    public static String GETGSTR2UPDATEITCLIST = IPADDRESS + "updateITCdetails";
    public static String GETGST2CLAIMITCDETAILS = IPADDRESS + "gstr2ItemWiseDetailForItc";
    public static String GETGST2ITCREVERSAL = IPADDRESS + "getGstr2ItcReversal";
    public static String GETGST2CLAIMUPDATEITCITEM = IPADDRESS + "updateItemWiseITCdetails";
    /**
     * This holds the same path as the At-and-Txpd line above it. The two are separate fields, so
     * each keeps its own value and changeIP() reassigns this one on its own line.
     */
    public static String GETGSTR2OTHERDETAILS = IPADDRESS + "getGstr2AtAndTxpd";

    public static String GETGSTR2GETITEMDETAILS = IPADDRESS + "getReconciliationItemWiseReport";
    public static String GETRECONSILATION_SUMMARY = IPADDRESS + "getGstr2APurchaseReconciliationReportSummary";
    public static String GETRECONSILATION_SELLER_REPORT = IPADDRESS + "getReconciliationReportSellerWiseSummary";
    /**
     * ACCEPTRECONSILATION_REPORT and MANUALMATCHRECONSILATION carry the identical
     * "updateReconciliationAction" path. A path change meant for both has to be made in four
     * places: the two declarations and their two changeIP() assignments.
     */
    public static String ACCEPTRECONSILATION_REPORT = IPADDRESS + "updateReconciliationAction";
    public static String UNDORECONSILATION_MATCH = IPADDRESS + "undoReconciliationAction";
    public static String MANUALSELLERRECONSILATION = IPADDRESS + "getReconciliationReportSellerWiseSummaryForManualMatched";
    /**
     * MANUALMATCHRECONSILATIONLIST and GETRECONSILATION_REPORT carry the identical path. Both
     * exist as separate fields, so changing one path leaves the other untouched.
     */
    public static String MANUALMATCHRECONSILATIONLIST = IPADDRESS + "getGstr2APurchaseReconciliationReportBasedOnType";
    public static String MANUALMATCHRECONSILATION = IPADDRESS + "updateReconciliationAction";
    public static String COMPANYBYTYPEANDPARENT = IPADDRESS + "getListOfCompanyByTypeAndParentID";
    public static String GETRECONSILATION_REPORT = IPADDRESS + "getGstr2APurchaseReconciliationReportBasedOnType";
    public static String GETRECONSILATION_ADVISORYREPORT = IPADDRESS + "getReconciliationAdvisoryReport";

    /**
     * The "/2.0" suffix belongs to the path string, not to the base. Rebuilding from a new
     * IPADDRESS keeps the suffix: with base "B/" this reads
     * "B/getGstr2APurchaseReconciliationReportSummaryAll/2.0".
     */
    public static String RCON2OSUMMARY = IPADDRESS + "getGstr2APurchaseReconciliationReportSummaryAll/2.0";
    public static String RCON2OPERFORMRECON = IPADDRESS + "performReconciliationProcessAll/2.0";
    public static String RECON2OCHECKPERFORMRECONSTATUS = IPADDRESS + "checkReconciliationProcessAll/2.0";
    public static String RECON2ORECONLIST = IPADDRESS + "getGstr2APurchaseReconciliationReportBasedOnType/2.0";
    public static String RECON2O_MULTIMATCH = IPADDRESS + "undoReconciliationActionMultiMatched/2.0";
    public static String RECON2O_ALL = IPADDRESS + "getReconciliationReportSellerWiseSummary/2.0";
    /**
     * RECON2OGETCOMPANYLIST has no "/2.0" suffix, unlike the rest of this group, and shares its
     * path with COMPANYBYTYPEANDPARENT above.
     */
    public static String RECON2OGETCOMPANYLIST = IPADDRESS + "getListOfCompanyByTypeAndParentID";
    public static String RECON2OGETGSTINLIST = IPADDRESS + "getListOfGstinBasedOnRole/2.0";

    /**
     * These two are the "/2.0" counterparts of the undo and update paths in the earlier
     * reconciliation block. The older and newer strings differ only by the suffix.
     */
    public static String UNDORECONSILATION2O_MATCH = IPADDRESS + "undoReconciliationAction/2.0";
    public static String ACCEPTRECONSILATION2O_G2A = IPADDRESS + "updateReconciliationAction/2.0";


    /**
     * In the vendor-wise block, paths repeat in pairs: the invoice-list and manual-match-list
     * fields share one path, and the accept and manual-match fields share another. Keep each pair
     * in step when editing either one.
     */
    public static String GETVENDORWISELIST = IPADDRESS + "getReconVendorWiseData";
    public static String UPDATEVERNDORWISELOCK = IPADDRESS + "updateLockVendorPanFromVendorRecon";
    public static String GETVENDORWISERECONLIST = IPADDRESS + "getReconVendorWiseReconciliationSummary";
    public static String GETVENDORWISERECONSUMMARYLIST = IPADDRESS + "getReconVendorWiseReconciliationSummarySelected";
    public static String GETVENDORWISERECONINVOICELIST = IPADDRESS + "getReconVendorWiseReconciliationInvoicesBasedOnType";
    public static String VENDORMANUALSELLERRECONSILATION = IPADDRESS + "getReconVendorWiseReconciliationSellerWiseSummaryForManualMatched";
    public static String VENDORMANUALMATCHRECONSILATIONLIST = IPADDRESS + "getReconVendorWiseReconciliationInvoicesBasedOnType";
    public static String ACCEPTVENDORRECONSILATION_REPORT = IPADDRESS + "updateVendorReconciliationAction";
    public static String UNDOVENDORRECONSILATION_MATCH = IPADDRESS + "undoVendorReconciliationAction";
    public static String UNDOVENDORRECONSILATION_MULTIMATCH = IPADDRESS + "undoVendorReconciliationActionMultiMatched";
    public static String VENDORMANUALMATCHRECONSILATION = IPADDRESS + "updateVendorReconciliationAction";


    /**
     * The GSTR2A and GSTR1A fields follow the same base-plus-path rule as the rest. Paths here are
     * case-sensitive strings appended as written, for example "checkAuthToken" and "generateOTP".
     */
    public static String GETGSTR2AINVOICESUMMARY = IPADDRESS + "gstr2AInvoiceDetail";
    public static String GETGSTR2ASESSION = IPADDRESS + "checkAuthToken";
    public static String GETGSTR2AGETOTP = IPADDRESS + "generateOTP";
    public static String GETGSTR2AVALIDATEOTP = IPADDRESS + "validateOTP";
    public static String GETGSTR2AFROMGSTIN = IPADDRESS + "getGstr2AFromGstin";
    public static String GETGSTR2AITEMDETAIL = IPADDRESS + "gstr2AInvoiceItemDetails";
    public static String GETGSTR1AINVOICESUMMARY = IPADDRESS + "gstr1AInvoiceDetail";
    public static String GETGSTR1AFROMGSTIN = IPADDRESS + "getGstr1AFromGstin";
    public static String GETGSTR1AITEMDETAIL = IPADDRESS + "gstr1AInvoiceItemDetails";
    public static String GET1ARECONSILATION_REPORT = IPADDRESS + "getGstr1AReconciliationReport";
    public static String ACCEPT1ARECONSILATION_REPORT = IPADDRESS + "updateGstr1AReconciliationReport";
    public static String GETGSTR1GETITEMDETAILS = IPADDRESS + "getGstr1AReconciliationItemWiseReport";

    private static String GETGSTR3BSUMMARY = IPADDRESS + "gstr2SummaryDetail";
    /**
     * The GSTR3B fields are named after section numbers such as 31, 32, 4, 5 and 51, and each maps
     * to its own path. GETGSTR3BFROMGSTIN uses a different path family from the summary and
     * section paths.
     */
    public static String GETGSTR3BDATASUMMARY = IPADDRESS + "getGstr3bSummary";
    public static String GETGSTR3B31DETAIL = IPADDRESS + "getGstr3bOutwardSupplyDetails";
    public static String GETGSTR3B32DETAIL = IPADDRESS + "getGstr3bInterStateSuppliesDetails";
    public static String GETGSTR3B4DETAIL = IPADDRESS + "getGstr3bItcDetails";
    public static String GETGSTR3B5DETAIL = IPADDRESS + "getGstr3bInwardSupplyDetails";
    public static String GETGSTR3B51DETAIL = IPADDRESS + "getGstr3bInterestAndLateFee";
    public static String GETGSTR3BFROMGSTIN = IPADDRESS + "gstr3BGetSummarryDetailsFromGstin";
    /**
     * GSTR9 table paths come in three variants that differ only in the tail of the string: no
     * suffix here, "tg" in the block below, and "panwise" after that. A table range such as 4to5
     * appears once in each variant.
     */
    public static String GETGSTR9BUSINESS = IPADDRESS + "getbusinessdetails";
    public static String GETGSTR9TURNOVER = IPADDRESS + "getGstr9FromTable4to5";
    public static String GETGSTR9ITC = IPADDRESS + "getGstr9FromTable6to8";
    public static String GETGSTR9PLA = IPADDRESS + "getGstr9FromTable9to14PlaData";
    public static String GETGSTR9OTHER1516 = IPADDRESS + "getGstr9FromTable15to16OtherData";
    public static String GETGSTR9OTHER1718 = IPADDRESS + "getGstr9FromTable17to18OtherData";
    public static String GSTR9AUTOPOPULATE = IPADDRESS + "getGstr9AutoPopulatedFromTG";
    public static String GSTR9SESSION = IPADDRESS + "getGstr9AutocalcualtedValue";
    /**
     * The "tg" variant appends the two letters to the same table path used above, so
     * "getGstr9FromTable4to5" becomes "getGstr9FromTable4to5tg".
     */
    public static String GETGSTR9TURNOVERTG = IPADDRESS + "getGstr9FromTable4to5tg";
    public static String GETGSTR9ITCTG = IPADDRESS + "getGstr9FromTable6to8tg";
    public static String GETGSTR9PLATG = IPADDRESS + "getGstr9FromTable9to14PlaDatatg";
    public static String GETGSTR9OTHER1516TG = IPADDRESS + "getGstr9FromTable15to16OtherDatatg";
    public static String GETGSTR9OTHER1718TG = IPADDRESS + "getGstr9FromTable17to18OtherDatatg";

    /**
     * The PAN-wise variant appends "panwise" to the same table paths.
     */
    public static String GETGSTR9TURNOVERTPAN = IPADDRESS + "getGstr9FromTable4to5panwise";
    public static String GETGSTR9ITCPAN = IPADDRESS + "getGstr9FromTable6to8panwise";
    public static String GETGSTR9PLAPAN = IPADDRESS + "getGstr9FromTable9to14PlaDatapanwise";
    public static String GETGSTR9OTHER1516PAN = IPADDRESS + "getGstr9FromTable15to16OtherDatapanwise";
    public static String GETGSTR9OTHER1718PAN = IPADDRESS + "getGstr9FromTable17to18OtherDatapanwise";

    /**
     * In the monthly block, the 15 and 16 fields hold the identical "15and16other" path, so either
     * name reaches the same endpoint.
     */
    public static String GETGSTR9TURNOVERMONTHLY = IPADDRESS + "getmonthlydetailsofturnover";
    public static String GETGSTR9ITCMONTHLY = IPADDRESS + "getmonthlydetailsoftable6to8itc";
    public static String GETGSTR9ITC6BTOEMONTHLY = IPADDRESS + "getmonthlydetailsoftable6BCDEitc";
    public static String GETGSTR9PLA9MONTHLY = IPADDRESS + "getmonthlydetailsoftable9pla";
    public static String GETGSTR9PLA1013MONTHLY = IPADDRESS + "getmonthlydetailsoftable10to13pla";
    private static String GETGSTR9PLA14MONTHLY = IPADDRESS + "getmonthlydetailsoftable10to13pla";
    public static String GETGSTR9OTHERS15MONTHLY = IPADDRESS + "getmonthlydetailsoftable15and16other";
    public static String GETGSTR9OTHERS16MONTHLY = IPADDRESS + "getmonthlydetailsoftable15and16other";
    public static String GETGSTR9OTHERS1718MONTHLY = IPADDRESS + "getmonthlydetailsoftable17and18Other";

    /**
     * The PAN-wise monthly paths use the same tails as the monthly ones, with
     * "getpanwisedetailsof" in place of "getmonthlydetailsof".
     */
    public static String GETGSTR9PANTURNOVERMONTHLY = IPADDRESS + "getpanwisedetailsofturnover";
    public static String GETGSTR9PANITCMONTHLY = IPADDRESS + "getpanwisedetailsoftable6to8itc";
    public static String GETGSTR9PANITC6BTOEMONTHLY = IPADDRESS + "getpanwisedetailsoftable6BCDEitc";
    public static String GETGSTR9PANPLA9MONTHLY = IPADDRESS + "getpanwisedetailsoftable9pla";
    public static String GETGSTR9PANPLA1013MONTHLY = IPADDRESS + "getpanwisedetailsoftable10to13pla";
    public static String GETGSTR9PANOTHERS16MONTHLY = IPADDRESS + "getpanwisedetailsoftable15and16other";
    public static String GETGSTR9PANOTHERS1718MONTHLY = IPADDRESS + "getpanwisedetailsoftable17and18Other";

    public static String GETGSTINFROMPAN = IPADDRESS + "getgstinfrompanno";

    /**
     * These four paths spell the table letters into the path itself, for example
     * "4B_C_D_E_I_J_K_L". They must be sent exactly as written, underscores included.
     */
    public static String GETGSTR9TURNOVERSUMMARY = IPADDRESS + "getGstr9Table4A_MonthWiseInvoiceSummary";
    public static String GETGSTR9TURNOVER4AMONTHLYDETAILS = IPADDRESS + "getGstr9Table4A_MonthWiseInvoiceDetails";
    public static String GETGSTR9TURNOVER4BTOLMONTHLYDETAILS = IPADDRESS + "getGstr9Table4B_C_D_E_I_J_K_L_MonthWiseInvoiceDetails";
    public static String GETGSTR9TURNOVER5ATOKMONTHLYDETAILS = IPADDRESS + "getGstr9Table5A_B_C_D_E_F_H_I_J_K_MonthWiseInvoiceDetails";

    public static String GETGSTR9ITC6BTOGMONTHLYDETAILS = IPADDRESS + "getGstr9Table6B_C_D_E_F_G_MonthWiseInvoiceDetails";
    public static String GETGSTR9ITC8ACGHMONTHLYDETAILS = IPADDRESS + "getGstr9Table8A_C_G_H_MonthWiseInvoiceDetails";
    public static String GETGSTR91011MONTHLYDETAILS = IPADDRESS + "getInvoicdeDetailsOfTable10and11";

    /**
     * The ledger fields come in list and detail pairs, with cash and liability each having a
     * header path and an item path. The credit ledger has a single list path.
     */
    public static String GETCASHLEDGERLIST = IPADDRESS + "getCashHeaderLedgerDetailsFromTG";
    public static String GETCASHLEDGERDETAIL = IPADDRESS + "getCashItemLedgerDetailsFromTG";

    public static String GETLIABILITYREGISTERLIST = IPADDRESS + "getLiabilityLedgerHeaderDetailsForReturnLiabilityFromTG";
    public static String GETLIABILITYREGISTERDETAIL = IPADDRESS + "getLiabilityLedgerItemDetailsForReturnLiabilityFromTG";

    public static String GETCREDITLEDGERLIST = IPADDRESS + "getItcLedgerDetailsFromTG";

    /**
     * The settings fields form pairs of a seller-list fetch and a configuration update.
     * APPLYSETTINGSITCLIST is a separate path from the update one.
     */
    public static String SETTINGITCGSTINLIST = IPADDRESS + "getSellerListForitcConfigurationTG2";
    public static String SETTINGUPDATEITCLIST = IPADDRESS + "itcConfiguration";
    public static String APPLYSETTINGSITCLIST = IPADDRESS + "autoUpdateItcUsingItcConfig";

    public static String SETTINGRECONGSTINLIST = IPADDRESS + "getSellerListForReconConfigurationTG2";
    public static String SETTINGUPDATERECONLIST = IPADDRESS + "reconConfiguration";

    /**
     * GETSELLERWISEREPORT has the same path as GETRECONVENDORREPORT further down. They are
     * separate fields, so editing one leaves the other unchanged.
     */
    public static String GETSELLERWISEREPORT = IPADDRESS + "getPanWiseSellerListDetails";
    public static String GETSELLERWISERECONREPORT = IPADDRESS + "getPanWiseReconReport";

    public static String GETGSTR2RECON = IPADDRESS + "getReconciliationReportWith3B";
    public static String GETGSTR2ITC = IPADDRESS + "getITC";
    /**
     * This is the last IPADDRESS-based field before GETGSTINUSER. That field is built from a
     * separate base, so a change to IPADDRESS never reaches it.
     */
    public static String GETGSTR1GRAPH = IPADDRESS + "getGstr1TaxLiabilityForGraph";
    /**
     * An absolute URL that does not depend on IPADDRESS, so changing the base never moves it. Its
     * base is the "app.gstin.server" setting (a system property, ending in "/") when given, the
     * production service otherwise; changeIP() reassigns the same value.
     */
    public static String GETGSTINUSER = System.getProperty("app.gstin.server", "https://gst.service.example/gstsvrc-0.0.1/") + "searchGstinDetails";

    private static String REGISTRATION = IPADDRESS + "registration";
    public static String SETUPORGANISATION = IPADDRESS + "setupOrganizationStructure";
    /**
     * This value ends in "?", so a query string can be appended directly with no separator of its
     * own. Appending "a=1" gives "...getCompanyDetails?a=1".
     */
    public static String VIEWORGANISATION = IPADDRESS + "getCompanyDetails?";
    public static String UPDATEORGANISATION = IPADDRESS + "updateCompanyDetails";
    private static String SETUPSUBORGANISATION = IPADDRESS + "updateCompanyDetails";
    public static String VIEWSUBORGANISATION = IPADDRESS + "getOrganizationStructure";
    public static String GETGSTR1N3BREPORT = IPADDRESS + "getReportofGstr1and3B";

    /**
     * The dashboard and graph paths use lowercase names such as "getitc". That string differs from
     * the "getITC" path in GETGSTR2ITC, and the two must not be interchanged.
     */
    public static String GRAPHITC = IPADDRESS + "getitc";
    public static String GRAPH3BVS2A = IPADDRESS + "getTaxliabilityTurnover3B2A";
    public static String GETEFILINGREPORT = IPADDRESS + "getfilingreport";
    public static String GETCOMPANYLIST = IPADDRESS + "getgstinsandcompanyname";
    public static String GETGSTINLIST = IPADDRESS + "getgstinsofsubsidiary";
    public static String GETTOTALTURNOVERREPORT = IPADDRESS + "gettotalturnover";
    public static String GETPAYABLECASHREPORT = IPADDRESS + "getgstpayablevscash";
    public static String GETTURNOVERREPORT = IPADDRESS + "getturnoverinvtype";
    public static String GETTURNOVERLIABILTYRATIOREPORT = IPADDRESS + "getturnoverliabilitiesratio";
    public static String GETITCREPORT = IPADDRESS + "getitcdashboard";
    public static String GETGSTR2VS3BREPORT = IPADDRESS + "gstr2aDashboard";
    public static String GETGSTR1VS3BREPORT = IPADDRESS + "getGSTR1VS3Bnew";

    /**
     * These three graph paths return lists named by subsidiary, state and month. They are separate
     * paths, not parameters of one path.
     */
    public static String GETEFILINGGRAPHREPORT = IPADDRESS + "getlistofsubsidiary";
    public static String GETEFILINGSTATEGRAPHREPORT = IPADDRESS + "getlistofstate";
    public static String GETEFILINGMONTHGRAPHREPORT = IPADDRESS + "getlistofmonth";

    public static String GETCOMPSUBSIDIARYREPORT = IPADDRESS + "getsubsidiary";
    public static String GETCOMPSUBSIDIARYGSTINREPORT = IPADDRESS + "getsubsidiarygstin";
    public static String GETCOMPQUESTIONREPORT = IPADDRESS + "getquestioncategory";
    public static String GETCOMPCHECKLISTREPORT = IPADDRESS + "getchecklistquestions";

    /**
     * The "report_recon_" paths use underscores and mixed case exactly as written. The
     * cross-filing pair runs crosswise: the SELLER field holds the crossBuyer path and the BUYER
     * field holds the crossSeller path.
     */
    public static String GETRECONPRREPORT = IPADDRESS + "report_recon_onlyPurchase";
    public static String GETRECONVENDORREPORT = IPADDRESS + "getPanWiseSellerListDetails";
    public static String GETRECON2AREPORT = IPADDRESS + "report_recon_onlyGSTR2A";
    public static String GETRECONSUPPLIERWISEREPORT = IPADDRESS + "report_recon_SupplierSummary";
    public static String GETRECONSUMMARYREPORT = IPADDRESS + "report_recon_summary";
    public static String GETRECONCONSOLIDATEDREPORT = IPADDRESS + "report_recon_consolidated_invoices";
    public static String GETRECONSELLERCROSSFILINGREPORT = IPADDRESS + "report_recon_crossBuyerGstinReturnFiling";
    public static String GETRECONBUYERCROSSFILINGREPORT = IPADDRESS + "report_recon_crossSellerGstinReturnFiling";
    /**
     * The two financial-period paths carry the misspelling "Finacial" and
     * "BasedOnType...ForReturnPeriod" as part of the path text. They must be kept byte-for-byte.
     */
    public static String GETRECONFINANCIALREPORT = IPADDRESS + "getGstr2APurchaseReconciliationReportSummaryBasedOnFinacialPeriod";
    public static String GETRECONFINANCIALRETURNPERIODREPORT = IPADDRESS + "getGstr2APurchaseReconciliationReportBasedOnTypeForReturnPeriod";

    /**
     * The history paths embed "FromAndToReturnPeriodForGSTR9" in the path string itself.
     */
    public static String GETRECONPERIODREPORT = IPADDRESS + "report_gstr9AsPerGstr1";
    public static String GETGSTR1HISTORYFROMGSTIN = IPADDRESS + "getGstr1InvoiceFromGovWithFromAndToReturnPeriodForGSTR9";
    public static String GETGSTR2AHISTORYFROMGSTIN = IPADDRESS + "getGstr2AInvoiceFromGovWithFromAndToReturnPeriodForGSTR9";
    public static String GETGSTR3BHISTORYFROMGSTIN = IPADDRESS + "getGstr3BFromGovWithFromAndToReturnPeriodForGSTR9";
    public static String GETFILINGSTATUSFROMGSTIN = IPADDRESS + "getReturnDetails";

    /**
     * The health report path stands alone, and changeIP() rebuilds it from the current base.
     */
    public static String GSTRHEALTHREPORT = IPADDRESS + "healthReport";

    /**
     * Most of the COMP report paths start either with "getoprpt" or with "report_", and each is
     * appended unchanged to the base.
     */
    public static String COMPGSTR1VS3BREPORT = IPADDRESS + "getoprptgstr1vs3b";
    public static String COMPGSTR2AVS3BREPORT = IPADDRESS + "getoprptgstr2avs3b";
    public static String COMPGSTRPURCHASEVS3BREPORT = IPADDRESS + "getoprptgstr3bvspr";
    public static String COMPGSTRPURCHASEVS2AREPORT = IPADDRESS + "report_gstr2a_vs_purchase";
    public static String COMPGSTR2AREPORT = IPADDRESS + "report_gstr2a";
    public static String COMPGSTR2REPORT = IPADDRESS + "report_gstr2";
    public static String COMPGSTR1REPORT = IPADDRESS + "report_gstr1";
    public static String COMPPURCHASEREPORT = IPADDRESS + "getoprptpurchaseuploadinv";
    public static String COMP3BSUMMARYREPORT = IPADDRESS + "report_gstr3b";
    public static String COMPSANITIZEREPORT = IPADDRESS + "report_sanitizedPurchase";
    public static String COMPGSTR9CITCREPORT = IPADDRESS + "gst9cTable12Data";
    public static String COMPHSNSACREPORT = IPADDRESS + "report_hsn_sac_new";
    public static String COMPSTOCKTFRREPORT = IPADDRESS + "report_stack_transfer";
    public static String COMPCDNREPORT = IPADDRESS + "report_credit_debit_new";

    /**
     * Being final, these two can be assigned only here, during class initialization, and
     * changeIP() cannot touch them. They keep whatever IPADDRESS held when the class first loaded,
     * even after the base changes and changeIP() runs.
     */
    public static final String INSERTCRASHREPORT = IPADDRESS + "updateErrorInformation";
    public static final String GETCRASHREPORT = IPADDRESS + "getErrorInformation";

    /**
     * Rebuilds the listed URL fields by reading IPADDRESS at call time, so a base change takes
     * effect for those fields only after this runs. Code that copied a URL into its own variable
     * before the call keeps the old value. Calling it twice with the same base gives the same
     * strings. If IPADDRESS is "B2/" at call time, LOGIN becomes "B2/newLoginWeb" whatever it held
     * before.
     */
    public static void changeIP() {
        // The paths assigned here mirror the declarations above. Changing a path means changing it
        // both in its declaration and in its line here, or the value will differ before and after
        // the first call.
        CHECKMODIFIEDDATA = IPADDRESS + "getHsnSacModifiedDate";
        GETALLHSNDATA = IPADDRESS + "getHsnDetail";
        GETALLSACDATA = IPADDRESS + "getSacDetail";
        FINANCIALPERIODDATA = IPADDRESS + "selectReturnMonth";
        CHECKGSTIN = IPADDRESS + "checkGstin";
        CHECKMOBILE = IPADDRESS + "checkMobile";
        CHECKEMAIL = IPADDRESS + "checkEmail";
        SENDEMAILOTP = IPADDRESS + "sendemailotp";
        REGISTER = IPADDRESS + "newRegistrationWeb";
        FORGOTPASSWORD = IPADDRESS + "checkUserNameToForgotPassword";
        CAPTCHA = IPADDRESS + "captcha";
        LOGIN = IPADDRESS + "newLoginWeb";
        LOGOUT = IPADDRESS + "newLogOutWeb";
        CHGPWD = IPADDRESS + "changePassword";
        CHECKAPPVERSION = IPADDRESS + "getMobileVersionCodeFlag";
        CAORGANISATION = IPADDRESS + "getAllCACompany";
        CLIENT = IPADDRESS + "getUserCompanyMappingDetails";
        COMPANYLIST = IPADDRESS + "getUserCompanyMappingDetails";
        MENULIST = IPADDRESS + "getmenulist";
        SUBMENUACTIONLIST = IPADDRESS + "getSubMenuAction";
        ACTIONLIST = IPADDRESS + "getactionlist";
        SUBMENULIST = IPADDRESS + "getsubmenulist";
        GETGSTINSUMMARY = IPADDRESS + "getGstr9HistoryMonthWise";
        GETGSTINSUMMARYDETAILS = IPADDRESS + "getGstr9HistorySingleMonthWithType";
        GETRETURNSSUMMARY = IPADDRESS + "allGstrSummaryDetail";
        CAADMINORGANISATION = IPADDRESS + "getAllOrganization";
        GETCITYSTATE = IPADDRESS + "selectAddressFromPincode";

        // The product, GSTR1 and GSTR2 fields below are reassigned in the same order as they are
        // declared, which makes it easy to compare the two lists line by line.
        GETPRODUCTLIST = IPADDRESS + "getproduct";

        GETGSTR1SUMMARY = IPADDRESS + "gstr1SummaryDetail";
        GETGSTR1INVOICESUMMARY = IPADDRESS + "gstr1InvoiceDetail";
        GETGSTR1ITEMWISEDETAIL = IPADDRESS + "gstr1ItemWiseDetail";
        GETGSTR1OTHERDETAIL = IPADDRESS + "getGstr1B2csAndAdvanceTaxAndTaxpaid";
        GETGSTR1HSNDETAIL = IPADDRESS + "getGstr1HsnSacSummarry";
        GETGSTR1NILDETAIL = IPADDRESS + "getGstr1NillRated";
        GETGSTR1DOCDETAIL = IPADDRESS + "getGstr1DocumentIssue";

        GETGSTR2SUMMARY = IPADDRESS + "gstr2SummaryDetail";
        GETGSTR2INVOICESUMMARY = IPADDRESS + "gstr2InvoiceDetail";
        GETGSTR2ITEMWISEDETAIL = IPADDRESS + "gstr2ItemWiseDetail";
        GETGSTR2OTHERDETAIL = IPADDRESS + "getGstr2AtAndTxpd";
        GETGSTR2NILDETAIL = IPADDRESS + "getGstr2NillRated";
        GETGSTR2HSNDETAIL = IPADDRESS + "getGstr2HsnSac";
        GETGSTR2ITCDETAIL = IPADDRESS + "getGstr2ItcReversal";
        GETGSTR2ITCLIST = IPADDRESS + "gstr2InvoiceDetailForItc";
        GETGSTR2UPDATEITCLIST = IPADDRESS + "updateITCdetails";
        GETGST2CLAIMITCDETAILS = IPADDRESS + "gstr2ItemWiseDetailForItc";
        GETGST2ITCREVERSAL = IPADDRESS + "getGstr2ItcReversal";
        GETGST2CLAIMUPDATEITCITEM = IPADDRESS + "updateItemWiseITCdetails";

        GETGSTR2OTHERDETAILS = IPADDRESS + "getGstr2AtAndTxpd";

        GETGSTR2GETITEMDETAILS = IPADDRESS + "getReconciliationItemWiseReport";
        GETRECONSILATION_SUMMARY = IPADDRESS + "getGstr2APurchaseReconciliationReportSummary";
        GETRECONSILATION_SELLER_REPORT = IPADDRESS + "getReconciliationReportSellerWiseSummary";
        ACCEPTRECONSILATION_REPORT = IPADDRESS + "updateReconciliationAction";
        UNDORECONSILATION_MATCH = IPADDRESS + "undoReconciliationAction";
        MANUALSELLERRECONSILATION = IPADDRESS + "getReconciliationReportSellerWiseSummaryForManualMatched";
        MANUALMATCHRECONSILATIONLIST = IPADDRESS + "getGstr2APurchaseReconciliationReportBasedOnType";
        MANUALMATCHRECONSILATION = IPADDRESS + "updateReconciliationAction";
        GETRECONSILATION_REPORT = IPADDRESS + "getGstr2APurchaseReconciliationReportBasedOnType";
        GETRECONSILATION_ADVISORYREPORT = IPADDRESS + "getReconciliationAdvisoryReport";

        // The "/2.0" suffix is part of each path, so it is kept after the base changes.
        RCON2OSUMMARY = IPADDRESS + "getGstr2APurchaseReconciliationReportSummaryAll/2.0";
        RCON2OPERFORMRECON = IPADDRESS + "performReconciliationProcessAll/2.0";
        RECON2OCHECKPERFORMRECONSTATUS = IPADDRESS + "checkReconciliationProcessAll/2.0";
        RECON2ORECONLIST = IPADDRESS + "getGstr2APurchaseReconciliationReportBasedOnType/2.0";
        RECON2O_MULTIMATCH = IPADDRESS + "undoReconciliationActionMultiMatched/2.0";
        RECON2O_ALL = IPADDRESS + "getReconciliationReportSellerWiseSummary/2.0";
        RECON2OGETCOMPANYLIST = IPADDRESS + "getListOfCompanyByTypeAndParentID";
        RECON2OGETGSTINLIST = IPADDRESS + "getListOfGstinBasedOnRole/2.0";
        UNDORECONSILATION2O_MATCH = IPADDRESS + "undoReconciliationAction/2.0";
        ACCEPTRECONSILATION2O_G2A = IPADDRESS + "updateReconciliationAction/2.0";

        // The vendor-wise fields are rebuilt here with the same shared-path pairs as in their
        // declarations.
        GETVENDORWISELIST = IPADDRESS + "getReconVendorWiseData";
        UPDATEVERNDORWISELOCK = IPADDRESS + "updateLockVendorPanFromVendorRecon";
        GETVENDORWISERECONLIST = IPADDRESS + "getReconVendorWiseReconciliationSummary";
        GETVENDORWISERECONSUMMARYLIST = IPADDRESS + "getReconVendorWiseReconciliationSummarySelected";
        GETVENDORWISERECONINVOICELIST = IPADDRESS + "getReconVendorWiseReconciliationInvoicesBasedOnType";
        VENDORMANUALSELLERRECONSILATION = IPADDRESS + "getReconVendorWiseReconciliationSellerWiseSummaryForManualMatched";
        VENDORMANUALMATCHRECONSILATIONLIST = IPADDRESS + "getReconVendorWiseReconciliationInvoicesBasedOnType";
        ACCEPTVENDORRECONSILATION_REPORT = IPADDRESS + "updateVendorReconciliationAction";
        UNDOVENDORRECONSILATION_MATCH = IPADDRESS + "undoVendorReconciliationAction";
        UNDOVENDORRECONSILATION_MULTIMATCH = IPADDRESS + "undoVendorReconciliationActionMultiMatched";
        VENDORMANUALMATCHRECONSILATION = IPADDRESS + "updateVendorReconciliationAction";

        GETGSTR2AINVOICESUMMARY = IPADDRESS + "gstr2AInvoiceDetail";
        GETGSTR2ASESSION = IPADDRESS + "checkAuthToken";
        GETGSTR2AGETOTP = IPADDRESS + "generateOTP";
        GETGSTR2AVALIDATEOTP = IPADDRESS + "validateOTP";
        GETGSTR2AFROMGSTIN = IPADDRESS + "getGstr2AFromGstin";
        GETGSTR2AITEMDETAIL = IPADDRESS + "gstr2AInvoiceItemDetails";
        GETGSTR1AINVOICESUMMARY = IPADDRESS + "gstr1AInvoiceDetail";
        GETGSTR1AFROMGSTIN = IPADDRESS + "getGstr1AFromGstin";
        GETGSTR1AITEMDETAIL = IPADDRESS + "gstr1AInvoiceItemDetails";
        GET1ARECONSILATION_REPORT = IPADDRESS + "getGstr1AReconciliationReport";
        ACCEPT1ARECONSILATION_REPORT = IPADDRESS + "updateGstr1AReconciliationReport";
        GETGSTR1GETITEMDETAILS = IPADDRESS + "getGstr1AReconciliationItemWiseReport";

        GETGSTR3BSUMMARY = IPADDRESS + "gstr2SummaryDetail";
        GETGSTR3BDATASUMMARY = IPADDRESS + "getGstr3bSummary";
        GETGSTR3B31DETAIL = IPADDRESS + "getGstr3bOutwardSupplyDetails";
        GETGSTR3B32DETAIL = IPADDRESS + "getGstr3bInterStateSuppliesDetails";
        GETGSTR3B4DETAIL = IPADDRESS + "getGstr3bItcDetails";
        GETGSTR3B5DETAIL = IPADDRESS + "getGstr3bInwardSupplyDetails";
        GETGSTR3B51DETAIL = IPADDRESS + "getGstr3bInterestAndLateFee";
        GETGSTR3BFROMGSTIN = IPADDRESS + "gstr3BGetSummarryDetailsFromGstin";
        GETGSTR9BUSINESS = IPADDRESS + "getbusinessdetails";
        GETGSTR9TURNOVER = IPADDRESS + "getGstr9FromTable4to5";
        GETGSTR9ITC = IPADDRESS + "getGstr9FromTable6to8";
        GETGSTR9PLA = IPADDRESS + "getGstr9FromTable9to14PlaData";
        GETGSTR9OTHER1516 = IPADDRESS + "getGstr9FromTable15to16OtherData";
        GETGSTR9OTHER1718 = IPADDRESS + "getGstr9FromTable17to18OtherData";
        GSTR9AUTOPOPULATE = IPADDRESS + "getGstr9AutoPopulatedFromTG";
        GSTR9SESSION = IPADDRESS + "getGstr9AutocalcualtedValue";
        GETGSTR9TURNOVERTG = IPADDRESS + "getGstr9FromTable4to5tg";
        GETGSTR9ITCTG = IPADDRESS + "getGstr9FromTable6to8tg";
        GETGSTR9PLATG = IPADDRESS + "getGstr9FromTable9to14PlaDatatg";
        GETGSTR9OTHER1516TG = IPADDRESS + "getGstr9FromTable15to16OtherDatatg";
        GETGSTR9OTHER1718TG = IPADDRESS + "getGstr9FromTable17to18OtherDatatg";

        GETGSTR9TURNOVERTPAN = IPADDRESS + "getGstr9FromTable4to5panwise";
        GETGSTR9ITCPAN = IPADDRESS + "getGstr9FromTable6to8panwise";
        GETGSTR9PLAPAN = IPADDRESS + "getGstr9FromTable9to14PlaDatapanwise";

        // The monthly and PAN-wise monthly fields are rebuilt here from the current base.
        GETGSTR9TURNOVERMONTHLY = IPADDRESS + "getmonthlydetailsofturnover";
        GETGSTR9ITCMONTHLY = IPADDRESS + "getmonthlydetailsoftable6to8itc";
        GETGSTR9ITC6BTOEMONTHLY = IPADDRESS + "getmonthlydetailsoftable6BCDEitc";
        GETGSTR9PLA9MONTHLY = IPADDRESS + "getmonthlydetailsoftable9pla";
        GETGSTR9PLA1013MONTHLY = IPADDRESS + "getmonthlydetailsoftable10to13pla";
        GETGSTR9PLA14MONTHLY = IPADDRESS + "getmonthlydetailsoftable10to13pla";
        GETGSTR9OTHERS15MONTHLY = IPADDRESS + "getmonthlydetailsoftable15and16other";
        GETGSTR9OTHERS16MONTHLY = IPADDRESS + "getmonthlydetailsoftable15and16other";
        GETGSTR9OTHERS1718MONTHLY = IPADDRESS + "getmonthlydetailsoftable17and18Other";

        GETGSTR9PANTURNOVERMONTHLY = IPADDRESS + "getpanwisedetailsofturnover";
        GETGSTR9PANITCMONTHLY = IPADDRESS + "getpanwisedetailsoftable6to8itc";
        GETGSTR9PANITC6BTOEMONTHLY = IPADDRESS + "getpanwisedetailsoftable6BCDEitc";
        GETGSTR9PANPLA9MONTHLY = IPADDRESS + "getpanwisedetailsoftable9pla";
        GETGSTR9PANPLA1013MONTHLY = IPADDRESS + "getpanwisedetailsoftable10to13pla";
        GETGSTR9PANOTHERS16MONTHLY = IPADDRESS + "getpanwisedetailsoftable15and16other";
        GETGSTR9PANOTHERS1718MONTHLY = IPADDRESS + "getpanwisedetailsoftable17and18Other";

        GETGSTINFROMPAN = IPADDRESS + "getgstinfrompanno";

        GETGSTR9TURNOVERSUMMARY = IPADDRESS + "getGstr9Table4A_MonthWiseInvoiceSummary";
        GETGSTR9TURNOVER4AMONTHLYDETAILS = IPADDRESS + "getGstr9Table4A_MonthWiseInvoiceDetails";
        GETGSTR9TURNOVER4BTOLMONTHLYDETAILS = IPADDRESS + "getGstr9Table4B_C_D_E_I_J_K_L_MonthWiseInvoiceDetails";
        GETGSTR9TURNOVER5ATOKMONTHLYDETAILS = IPADDRESS + "getGstr9Table5A_B_C_D_E_F_H_I_J_K_MonthWiseInvoiceDetails";

        GETGSTR9ITC6BTOGMONTHLYDETAILS = IPADDRESS + "getGstr9Table6B_C_D_E_F_G_MonthWiseInvoiceDetails";
        GETGSTR9ITC8ACGHMONTHLYDETAILS = IPADDRESS + "getGstr9Table8A_C_G_H_MonthWiseInvoiceDetails";
        GETGSTR91011MONTHLYDETAILS = IPADDRESS + "getInvoicdeDetailsOfTable10and11";

        GETGSTR9TURNOVERSUMMARY = IPADDRESS + "getGstr9Table4A_MonthWiseInvoiceSummary";

        // The ledger, settings and report fields that follow are reassigned in declaration order.
        GETCASHLEDGERLIST = IPADDRESS + "getCashHeaderLedgerDetailsFromTG";
        GETCASHLEDGERDETAIL = IPADDRESS + "getCashItemLedgerDetailsFromTG";

        GETLIABILITYREGISTERLIST = IPADDRESS + "getLiabilityLedgerHeaderDetailsForReturnLiabilityFromTG";
        GETLIABILITYREGISTERDETAIL = IPADDRESS + "getLiabilityLedgerItemDetailsForReturnLiabilityFromTG";

        GETCREDITLEDGERLIST = IPADDRESS + "getItcLedgerDetailsFromTG";

        SETTINGITCGSTINLIST = IPADDRESS + "getSellerListForitcConfigurationTG2";
        SETTINGUPDATEITCLIST = IPADDRESS + "itcConfiguration";
        APPLYSETTINGSITCLIST = IPADDRESS + "autoUpdateItcUsingItcConfig";

        SETTINGRECONGSTINLIST = IPADDRESS + "getSellerListForReconConfiguration";
        SETTINGUPDATERECONLIST = IPADDRESS + "reconConfiguration";

        GETSELLERWISEREPORT = IPADDRESS + "getPanWiseSellerListDetails";
        GETSELLERWISERECONREPORT = IPADDRESS + "getPanWiseReconReport";

        GETGSTR2RECON = IPADDRESS + "getReconciliationReportWith3B";
        GETGSTR2ITC = IPADDRESS + "getITC";
        GETGSTR1GRAPH = IPADDRESS + "getGstr1TaxLiabilityForGraph";
        // System.getProperty is read again at this point, so a value for "app.gstin.server" set
        // after class load takes effect here. Without it, the built-in default base is used again.
        // This field never depends on IPADDRESS.
        GETGSTINUSER = System.getProperty("app.gstin.server", "https://gst.service.example/gstsvrc-0.0.1/") + "searchGstinDetails";

        REGISTRATION = IPADDRESS + "registration";
        SETUPORGANISATION = IPADDRESS + "setupOrganizationStructure";
        VIEWORGANISATION = IPADDRESS + "getCompanyDetails?";
        UPDATEORGANISATION = IPADDRESS + "updateCompanyDetails";
        SETUPSUBORGANISATION = IPADDRESS + "updateCompanyDetails";
        VIEWSUBORGANISATION = IPADDRESS + "getOrganizationStructure";
        GETGSTR1N3BREPORT = IPADDRESS + "getReportofGstr1and3B";

        GRAPHITC = IPADDRESS + "getitc";
        GRAPH3BVS2A = IPADDRESS + "getTaxliabilityTurnover3B2A";
        GETEFILINGREPORT = IPADDRESS + "getfilingreport";
        GETCOMPANYLIST = IPADDRESS + "getgstinsandcompanyname";
        GETGSTINLIST = IPADDRESS + "getgstinsofsubsidiary";
        GETTOTALTURNOVERREPORT = IPADDRESS + "gettotalturnover";
        GETPAYABLECASHREPORT = IPADDRESS + "getgstpayablevscash";
        GETTURNOVERREPORT = IPADDRESS + "getturnoverinvtype";
        GETTURNOVERLIABILTYRATIOREPORT = IPADDRESS + "getturnoverliabilitiesratio";
        GETITCREPORT = IPADDRESS + "getitcdashboard";
        GETGSTR2VS3BREPORT = IPADDRESS + "gstr2aDashboard";
        GETGSTR1VS3BREPORT = IPADDRESS + "getGSTR1VS3Bnew";

        GETEFILINGGRAPHREPORT = IPADDRESS + "getlistofsubsidiary";
        GETEFILINGSTATEGRAPHREPORT = IPADDRESS + "getlistofstate";
        GETEFILINGMONTHGRAPHREPORT = IPADDRESS + "getlistofmonth";

        GETCOMPSUBSIDIARYREPORT = IPADDRESS + "getsubsidiary";
        GETCOMPSUBSIDIARYGSTINREPORT = IPADDRESS + "getsubsidiarygstin";
        GETCOMPQUESTIONREPORT = IPADDRESS + "getquestioncategory";
        GETCOMPCHECKLISTREPORT = IPADDRESS + "getchecklistquestions";

        GETRECONPRREPORT = IPADDRESS + "report_recon_onlyPurchase";
        GETRECONVENDORREPORT = IPADDRESS + "getPanWiseSellerListDetails";
        GETRECON2AREPORT = IPADDRESS + "report_recon_onlyGSTR2A";
        GETRECONSUPPLIERWISEREPORT = IPADDRESS + "report_recon_SupplierSummary";
        GETRECONSUMMARYREPORT = IPADDRESS + "report_recon_summary";
        GETRECONCONSOLIDATEDREPORT = IPADDRESS + "report_recon_consolidated_invoices";
        GETRECONSELLERCROSSFILINGREPORT = IPADDRESS + "report_recon_crossBuyerGstinReturnFiling";
        GETRECONBUYERCROSSFILINGREPORT = IPADDRESS + "report_recon_crossSellerGstinReturnFiling";
        GETRECONFINANCIALREPORT = IPADDRESS + "getGstr2APurchaseReconciliationReportSummaryBasedOnFinacialPeriod";
        GETRECONFINANCIALRETURNPERIODREPORT = IPADDRESS + "getGstr2APurchaseReconciliationReportBasedOnTypeForReturnPeriod";

        GETRECONPERIODREPORT = IPADDRESS + "report_gstr9AsPerGstr1";
        GETGSTR1HISTORYFROMGSTIN = IPADDRESS + "getGstr1InvoiceFromGovWithFromAndToReturnPeriodForGSTR9";
        GETGSTR2AHISTORYFROMGSTIN = IPADDRESS + "getGstr2AInvoiceFromGovWithFromAndToReturnPeriodForGSTR9";
        GETGSTR3BHISTORYFROMGSTIN = IPADDRESS + "getGstr3BFromGovWithFromAndToReturnPeriodForGSTR9";


        // The health and COMP report fields close the rebuild. Nothing after this line is touched
        // by changeIP().
        GSTRHEALTHREPORT = IPADDRESS + "healthReport";

        COMPGSTR1VS3BREPORT = IPADDRESS + "getoprptgstr1vs3b";
        COMPGSTR2AVS3BREPORT = IPADDRESS + "getoprptgstr2avs3b";
        COMPGSTRPURCHASEVS3BREPORT = IPADDRESS + "getoprptgstr3bvspr";
        COMPGSTRPURCHASEVS2AREPORT = IPADDRESS + "report_gstr2a_vs_purchase";
        COMPGSTR2AREPORT = IPADDRESS + "report_gstr2a";
        COMPGSTR2REPORT = IPADDRESS + "report_gstr2";
        COMPGSTR1REPORT = IPADDRESS + "report_gstr1";
        COMPPURCHASEREPORT = IPADDRESS + "getoprptpurchaseuploadinv";
        COMP3BSUMMARYREPORT = IPADDRESS + "report_gstr3b";
        COMPSANITIZEREPORT = IPADDRESS + "report_sanitizedPurchase";
        COMPGSTR9CITCREPORT = IPADDRESS + "gst9cTable12Data";
        COMPHSNSACREPORT = IPADDRESS + "report_hsn_sac_new";
        COMPSTOCKTFRREPORT = IPADDRESS + "report_stack_transfer";
        COMPCDNREPORT = IPADDRESS + "report_credit_debit_new";
    }

    /**
     * This is a compile-time constant, so Java copies its value into any class that reads it.
     * Changing it requires recompiling those classes too.
     */
    public static final int recordCount = 50;

    /**
     * Not final, so it starts at 0 until some code assigns it. Reading it before then yields 0.
     */
    public static int versionCode;

    /**
     * Computed once, when the class loads, from the platform's external storage directory. The
     * trailing "/" means a file name can be appended directly: "report.xls" lands at
     * ".../TaxEfiling/report.xls".
     */
    public static final String storageLocation = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TaxEfiling/";

    /**
     * These string values are compile-time constants. Any data stored under these names is found
     * only while the text stays exactly the same, spaces included.
     */
    public static final String TOURPREFERENCE = "Tour Data";
    public static final String MYSHAREDPREFERENCE = "All Shared Data";
    public static final String MYHSNSACDATA = "All HSN SAC Data";

    /**
     * The HSN and SAC keys come in date, message and count triples. Each string is distinct, so
     * HSN and SAC values never collide under one key.
     */
    public static final String HSNDATE = "hsn modified date time";
    public static final String SACDATE = "sac modified date time";
    public static final String HSNMESSAGE = "hsn update date msg";
    public static final String SACMESSAGE = "sac update date msg";

    public static final String HSNCOUNT = "total hsn records";
    public static final String SACCOUNT = "total sac records";

    /**
     * The two manual-match keys differ only by the "_first" suffix, so they are separate entries.
     */
    public static final String MANUALMATCHFIRST = "manual_match_first";
    public static final String MANUALMATCH = "manual_match";
    //user specific constant
    public static final String USER_IS_LOGGED_IN = "log in status";
    /**
     * The user, profile and login key groups use different text prefixes. For example, USER_GSTIN
     * is "gstin", USER_PROFILE_GSTIN is "profile_gstin" and USER_LOGIN_GSTIN is
     * "login_user_gstin", so the three never overwrite one another.
     */
    public static final String USER_LAST_LOGIN = "user_last_login";
    public static final String USER_CSRF_TOKEN_KEY = "csrf_token_key";
    public static final String USER_SESSION_KEY = "session_key";
    public static final String USER_ID = "user_id";
    public static final String USER_COMPANYID = "user_companyId";
    public static final String USER_LEGAL_NAME = "user_legal_name";
    public static final String USER_EMAIL_ID = "user_email_id";
    public static final String USER_MOBILE = "user_mobile_no";
    public static final String USER_GSTIN = "gstin";
    public static final String USER_STATE_ID = "state_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_LOGIN_NAME = "user_login_name";
    public static final String USER_COMPANY_NAME = "user_company_name";
    public static final String USER_ADDRESS = "user_address";
    public static final String USER_PROFILE_PIC = "user_profile_pic";
    public static final String USER_ROLE_ID = "role_id";
    public static final String USER_PROJECT_NAME = "user_project_name";
    public static final String USER_TYPE = "user_type";
    public static final String USER_SUBSIDIARY_ID = "subsidiary_id";
    public static final String USER_EFILE = "user_efile_active";
    //profile specific constant
    public static final String USER_PROFILE_NAME = "user_profile_name";
    public static final String USER_PROFILE_GSTIN = "profile_gstin";
    public static final String USER_PROFILE_LOGIN_NAME = "user_profile_login_name";
    public static final String USER_PROFILE_COMPANY_NAME = "user_profile_company_name";
    //login specific constant
    public static final String USER_LOGIN_GSTIN = "login_user_gstin";
    public static final String USER_LOGIN_COMPANYID = "login_user_companyId";
    public static final String USER_LOGIN_COMPANY_NAME = "login_user_company_name";
    //shared preference data specific constant
    public static final String EMPID = "empID";
    /**
     * GCMID, STATECODE and STATENAME are plain key strings, with no link to the state arrays
     * below.
     */
    public static final String GCMID = "gcm_id";
    public static final String STATECODE = "statecode";
    public static final String STATENAME = "statename";


    /**
     * This array is index-aligned with categoryImages, and both hold nine entries. Entry 3,
     * "Reports", and entry 8, "Dashboard", both point at menu_report. Adding or reordering a
     * category means editing both arrays at the same index.
     */
    public static final String[] categoryName = {"Returns",
            "Mismatch",
            "Ledger",
            "Reports",
            "GSTIN TaxPayer",
            "Tax Calculator",
            "Ask Genie",
            "Settings",
            "Dashboard"};

    /**
     * This array is index-aligned with guestCategoryImages, and both hold four entries. Index 0,
     * "Tax Efiling", pairs with menu_action.
     */
    public static final String[] guestCategoryName = {"Tax Efiling",
            "GSTIN TaxPayer",
            "Tax Calculator",
            "Ask Genie"};
    /**
     * Integer[] rather than int[], so the elements are boxed resource ids. The order must match
     * categoryName.
     */
    public static final Integer[] categoryImages = {
            R.drawable.menu_returns,
            R.drawable.menu_mismatch,
            R.drawable.menu_ledger,
            R.drawable.menu_report,
            R.drawable.search_icon,
            R.drawable.menu_calculator,
            R.drawable.menu_ask_genie,
            R.drawable.menu_settings,
            R.drawable.menu_report
    };

    public static final Integer[] guestCategoryImages = {
            R.drawable.menu_action,
            R.drawable.search_icon,
            R.drawable.menu_calculator,
            R.drawable.menu_ask_genie
    };

    /**
     * This array holds 37 names in the same order and length as statecodes: index 0 is "Andaman &
     * Nicobar Islands" here and "35" there, and index 9 is "Delhi" here and "07" there. Inserting
     * or removing a name without doing the same in statecodes shifts every pairing after that
     * point.
     */
    public static final String[] statesList = {"Andaman & Nicobar Islands", "Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar",
            "Chandigarh", "Chhattisgarh", "Dadra & Nagar Haveli", "Daman & Diu", "Delhi", "Goa",
            "Gujarat", "Haryana", "Himachal Pradesh", "Jammu & Kashmir", "Jharkhand",
            "Karnataka", "Kerala", "Lakshdweep", "Madhya Pradesh", "Maharashtra",
            "Manipur", "Meghalaya", "Mizoram", "Nagaland", "Odisha",
            "Other Territory", "Pondicherry", "Punjab", "Rajasthan", "Sikkim", "Tamil Nadu",
            "Telengana", "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal"};

    /**
     * Each entry here appears verbatim in statesList, so an exact string comparison against a
     * statesList entry can find it. Changing the spelling in one array but not the other breaks
     * that match.
     */
    public static final String[] unionStatesList = {"Andaman & Nicobar Islands", "Chandigarh", "Dadra & Nagar Haveli",
            "Daman & Diu", "Delhi", "Lakshdweep", "Pondicherry"};

    /**
     * The codes are strings, not numbers, so leading zeros such as "04" and "01" are kept. The
     * order must follow statesList entry for entry.
     */
    public static final String[] statecodes = {"35", "37", "12", "18", "10", "04", "22", "26",
            "25", "07", "30", "24", "06", "02", "01", "20", "29", "32", "31", "23", "27", "14",
            "17", "15", "13", "21", "98", "34", "03", "08", "11", "33", "36", "16", "09", "05", "19"};

    /**
     * The rates are display strings with a trailing "%". A numeric use has to strip the sign
     * first: "0.25%" becomes 0.25. The values are in ascending order.
     */
    public static final String[] taxRate = {"0%", "0.25%", "3%", "5%", "12%", "18%", "28%"};

    /**
     * Both positions start at 0, which is also the first valid index of any list they point into.
     * Zero therefore cannot tell "unset" apart from "first item chosen".
     */
    public static int subsidiaryPostion = 0;
    public static int statePosition = 0;

    /**
     * These start as empty strings rather than null, so calling string methods on them before any
     * selection does not throw.
     */
    public static String selectedSubsidiaryCompanyId = "";
    public static String selectedCompanyId = "";
    public static String selectedCompanyGSTIN = "";
    public static String selectedSubsidiaryName = "";
    public static String selectedCompanyName = "";

    /**
     * Not final, so the array reference itself can be replaced. Its contents can also be changed
     * in place, because arrays are always mutable.
     */
    public static String[] returnTypes = {"GSTR1", "GSTR2", "GSTR3"};
    /**
     * Both default to 0 until assigned, which is neither a valid month nor a plausible year. Code
     * reading them must run after they are set.
     */
    public static int year, month;
    /**
     * This array has 20 entries: the first 11 are base types, from "Advance Tax" to "Export
     * Invoices", and the last 9 are their amendments. Some base types, such as the refund
     * vouchers, have no amendment entry, so index i+11 is not the amendment of i.
     */
    public static final String[] GSTR1Types = {
            "Advance Tax",
            "B2B Invoices",
            "B2C Small Invoices",
            "B2C Large Invoices",
            "Credit Note Registered",
            "Credit Note Unregistered",
            "Debit Note Registered",
            "Debit Note Unegistered",
            "Refund Voucher Registered",
            "Refund Voucher Unregistered",
            "Export Invoices",
            "Advance Tax Ammendment",
            "B2B Invoices Ammendment",
            "B2C Small Invoices Ammendment",
            "B2C Large Invoices Ammendment",
            "Credit Note Registered Ammendment",
            "Credit Note Unregistered Ammendment",
            "Debit Note Registered Ammendment",
            "Debit Note Unegistered Ammendment",
            "Export Ammendment"
    };
    /**
     * This array has 10 entries, 5 base types followed by 5 amendments in the same order. Entry
     * i+5 is the amendment of entry i, so index 1, "B2C Large Invoices", pairs with index 6.
     */
    public static final String[] GSTR1TypesNew = {
            "B2B Invoices",
            "B2C Large Invoices",
            "Credit/Debit Notes Registered",
            "Credit/Debit Notes Unregistered",
            "Export Invoices",
            "B2B Invoices Ammendment",
            "B2C Large Invoices Ammendment",
            "Credit/Debit Notes Registered Ammendment",
            "Credit/Debit Notes Unregistered Ammendment",
            "Export Invoices Ammendment"
    };


    /**
     * The first 11 labels follow GSTR1Types' base entries in the same order, each with table
     * references added, and a 12th entry, "Taxpaid", is appended.
     */
    public static final String[] GSTR1Data = {
            "Advance Tax (11A, 11B)",
            "B2B Invoices (4A, 4B, 4C, 6B, 6C)",
            "B2C Small Invoices (Others)",
            "B2C Large Invoices (5A, 5B)",
            "Credit Note Registered (9B)",
            "Credit Note Unregistered",
            "Debit Note Registered",
            "Debit Note Unegistered",
            "Refund Voucher Registered (9B)",
            "Refund Voucher Unregistered",
            "Export Invoices (6A)",
            "Taxpaid"
    };

    /**
     * This array matches GSTR1TypesNew index for index, 10 entries long, adding table references.
     * Index 5, the B2B amendment, lines up with "B2B Invoices Ammendment" there.
     */
    public static final String[] GSTR1DataNew = {
            "B2B Invoices (4A, 4B, 4C, 6B, 6C)",
            "B2C Large Invoices (5A, 5B)",
            "Credit/Debit Notes Registered",
            "Credit/Debit Notes Unregistered (9B)",
            "Export Invoices (6A)",
            "B2B Invoices Amendment - (4A, 4B, 4C, 6B, 6C)",
            "B2C Large Invoices Amendment - (5A, 5B)",
            "Credit/Debit Notes Registered Amendment",
            "Credit/Debit Notes Un-Registered Amendment - (9B)",
            "Export Invoices Amendment - (6A)"
    };

    /**
     * This array has 6 entries, 3 base sections and then their 3 amendments in the same order.
     * Entry i+3 amends entry i, so index 1, "Adjustment of Advances", pairs with index 4.
     */
    public static final String[] GSTR1OtherDataNew = {
            "B2C Others",
            "Adjustment of Advances (11B(1) 11B(2))",
            "Advanced Receipt (Tax Liability) 11A(1) 11A(2)",
            "B2CS Amendment",
            "Adjustment of Advances Amendment - 11B(1)|11B(2)",
            "Advanced Receipt Amendment (Tax Liability) - 11A(1)|11A(2)"
    };

    /**
     * This array has 13 labels with no fixed base-then-amendment split. The two amendments sit at
     * the end, at indexes 11 and 12.
     */
    public static final String[] GSTR2Types = {
            "Advance Tax",
            "B2B Invoices",
            "B2B Unregistered",
            "Credit/Debit Note Registered",
            "Credit/Debit Note Unregistered",
            "Debit Note Registered",
            "Debit Note Unegistered",
            "Refund Voucher Registered",
            "Refund Voucher Unregistered",
            "Import of Goods",
            "Import of Services",
            "B2B Amendment",
            "Credit/Debit Note Registered Amendment"
    };

    /**
     * This array has 10 labels, most with table numbers in brackets. It is a separate list from
     * GSTR2Types, and the two are not index-aligned.
     */
    public static final String[] GSTR2DataNew = {
            "B2B Invoice (3,4A)",
            "B2BUR (4B)",
            "Debit/Credit Notes Registered (6C)",
            "Debit/Credit Notes Unregistered (6C)",
            "Import of goods (5)",
            "Import of Services",
            "Advance amount paid for reverse charge supplies (10A)",
            "Advance amount paid earlier for reverse charge supplier (10B)",
            "B2BA",
            "Credit/Debit Note Registered Amendment"
    };

    /**
     * Each label starts with its section number, so "4 Eligible ITC" sorts and displays with its
     * number. Five entries, in ascending section order.
     */
    public static final String[] GSTR3BTypes = {
            "3.1 Tax on outward and reverse charge inward supplies",
            "3.2 Inter-state supplies",
            "4 Eligible ITC",
            "5 Exempt, nil and Non GST inward supplies",
            "5.1 Interest and Late fee"
    };

    /**
     * This list is shared by all readers, and the reference can be replaced because it is not
     * final. Code holding the old reference keeps seeing the old list after a replacement.
     */
    public static ArrayList<FinancialYear> financialYearArrayList = new ArrayList<>();

    /**
     * Calendar order: index 0 is JAN and index 11 is DEC. months_full uses the same order, so
     * index i gives the same month in both arrays.
     */
    public static final String[] months_all = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    public static final String[] months_full = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    /**
     * Financial-year order starts in April. Index i here equals months_all[(i+3) % 12]: i=0 gives
     * months_all[3], "APR", and i=9 gives months_all[0], "JAN".
     */
    public static final String[] financial_months_all = {"APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC", "JAN", "FEB", "MAR"};
    public static final String[] financial_months_full = {"April", "May", "June", "July", "August", "September", "October", "November", "December", "January", "February", "March"};
    /**
     * Two-digit calendar month numbers in financial-year order, aligned with financial_months_all:
     * index 9 is "JAN" there and "01" here. Each code equals (i+3) % 12 + 1 padded to two digits,
     * so i=0 gives "04".
     */
    public static final String[] financial_months_code = {"04", "05", "06", "07", "08", "09", "10", "11", "12", "01", "02", "03"};

    /**
     * Header labels for an exported table, in column order. A row written against it must supply
     * values in exactly this sequence, starting with "Sr.No.".
     */
    public static final String[] EXPORTRECONCILIATIONMATCHED = {"Sr.No.", "GSTIN", "Supplier GSTIN", "Supplier Name", "Inv. No", "Ref. Inv. No.",
            "Ref. Inv. Date", "Trade Name", "Registration Type", "Financial Period", "Inv. Date", "Inv. Value",
            "Taxable Value", "Inv. Type", "Rev. Charge", "POS", "IGST", "CGST", "SGST", "CESS", "Tax Value", "Reconciliation Reason",
            "Remark", "Ref-1", "Ref-2", "Ref-3"};
    /**
     * Labels such as "Financial Period" and "Inv. Value" appear twice because the row holds two
     * invoice blocks side by side. Only the column position, not the label, tells the two blocks
     * apart.
     */
    public static final String[] EXPORTRECONCILIATIONMISMATCHED = {"Sr.No.", "GSTIN", "Supplier GSTIN", "Supplier Name", "Inv. No", "Trade Name",
            "Registration Type", "Financial Period", "Ref. Inv. No.", "Ref. Inv. Date", "Inv. Date", "Inv. Value",
            "Taxable Value", "Inv. Type", "Rev. Charge", "POS", "IGST", "CGST", "SGST", "CESS", "Tax Value",
            "Financial Period", "Ref. Inv. No.", "Ref. Inv. Date", "Inv. Date", "Inv. Value",
            "Taxable Value", "Inv. Type", "Rev. Charge", "POS", "IGST", "CGST", "SGST",
            "CESS", "Tax Value", "Reconciliation Action", "Mismatch Columns", "Ref-1", "Ref-2", "Ref-3"};
    /**
     * This array also has two invoice blocks, each starting with "Inv No.", so the repeated labels
     * are told apart only by position.
     */
    public static final String[] EXPORTRECONCILIATIONINVMISMATCHED = {"Sr.No.", "GSTIN", "Supplier GSTIN", "Supplier Name", "Trade Name",
            "Registration Type", "Inv No.", "Financial Period", "Ref. Inv. No.", "Ref. Inv. Date", "Inv. Date", "Inv. Value",
            "Taxable Value", "Inv. Type", "Rev. Charge", "POS", "IGST", "CGST", "SGST", "CESS", "Tax Value",
            "Inv No.", "Financial Period", "Ref. Inv. No.", "Ref. Inv. Date", "Inv. Date", "Inv. Value",
            "Taxable Value", "Inv. Type", "Rev. Charge", "POS", "IGST", "CGST", "SGST", "CESS", "Tax Value",
            "Reconciliation Action", "Ref-1", "Ref-2", "Ref-3"};
    /**
     * This array holds a single invoice block and ends with action and remark columns. Its length
     * differs from the matched and mismatched headers, so the arrays cannot be swapped.
     */
    public static final String[] EXPORTRECONCILIATIONUNMATCHED = {"Sr.No.", "GSTIN", "Supplier GSTIN", "Supplier Name", "Inv. No", "Ref. Inv. No",
            "Ref. Inv. Date", "Trade Name", "Registeration Type", "Financial Period", "Inv. Date", "Inv. Value",
            "Taxable Value", "Inv. Type", "Rev. Charge", "POS", "IGST", "CGST", "SGST", "CESS", "Tax Value", "Reconcile Action", "Remark"};
    /**
     * This array has two invoice blocks of the same fields, followed by one "Status" column. The
     * second block's last label is "Tax value", with a lowercase v, unlike the first.
     */
    public static final String[] EXPORTRECONCILIATIONALL = {"Sr.No.", "GSTIN", "Supplier GSTIN", "Supplier Name", "Inv. No", "Financial Period", "Inv. Date",
            "Inv. Value", "Taxable Value", "Inv. Type", "Rev. Charge", "POS", "IGST", "CGST", "SGST", "CESS", "Tax Value",
            "Inv. No", "Financial Period", "Inv. Date", "Inv. Value", "Taxable Value", "Inv. Type", "Rev. Charge", "POS", "IGST", "CGST", "SGST", "CESS", "Tax value",
            "Status"};
    /**
     * The totals repeat under identical labels, such as "Total Inv. Value" and "Total IGST", once
     * for each side compared. Position alone separates them, and the final column is the
     * difference.
     */
    public static final String[] EXPORTRECONCILIATIONSELLERWISE = {"Sr.No.", "GSTIN", "Supplier GSTIN", "Supplier Name", "Trade Name", "Registration Type", "Total Invoices",
            "Total Purchase", "Total GSTR 2A", "Total Match", "Total Mismatch", "Total Inv. No. Mismatch",
            "Total Inv. Value", "Total Taxable Value", "Total IGST", "Total CGST", "Total SGST", "Total CESS", "Total Inv. Value",
            "Total Taxable Value", "Total IGST", "Total CGST", "Total SGST", "Total CESS", "Difference between PR-2A"};

    /**
     * Unlike the earlier export headers, the vendor-wise ones have no "Sr.No." column and mark the
     * two blocks with "2A-" and "PR-" prefixes. Every label is therefore distinct within each
     * block.
     */
    public static final String[] EXPORTVENDORRECONCILIATIONMATCHED = {"GSTIN", "Supplier GSTIN", "Supplier Name", "Trade Name", "Registration Type",
            "2A-Inv.No.", "2A-Financial Period", "2A-Ref.Inv.No.", "2A-Ref.Inv.Date", "2A-Inv.Date", "2A-Inv Value", "2A-Taxable Value", "2A-Inv. Type",
            "2A-Rev.Charge", "2A-POS", "2A-IGST", "2A-CGST", "2A-SGST", "2A-CESS", "2A-Tax Value", "Created At",
            "PR-Inv.No.", "PR-Financial Period", "PR-Ref.Inv.No.", "PR-Ref.Inv.Date", "PR-Inv.Date", "PR-Inv Value", "PR-Taxable Value", "PR-Inv. Type",
            "PR-Rev.Charge", "PR-POS", "PR-IGST", "PR-CGST", "PR-SGST", "PR-CESS", "PR-Tax Value", "Reconciliation Reason", "Remark", "Ref-1", "Ref-2", "Ref-3"};
    /**
     * This array is the matched header with a leading "Multimatch Key" column. Every other column
     * sits one index to the right of its position in the matched header.
     */
    public static final String[] EXPORTVENDORRECONCILIATIONMULTIMATCHED = {"Multimatch Key", "GSTIN", "Supplier GSTIN", "Supplier Name", "Trade Name", "Registration Type",
            "2A-Inv.No.", "2A-Financial Period", "2A-Ref.Inv.No.", "2A-Ref.Inv.Date", "2A-Inv.Date", "2A-Inv Value", "2A-Taxable Value", "2A-Inv. Type",
            "2A-Rev.Charge", "2A-POS", "2A-IGST", "2A-CGST", "2A-SGST", "2A-CESS", "2A-Tax Value", "Created At",
            "PR-Inv.No.", "PR-Financial Period", "PR-Ref.Inv.No.", "PR-Ref.Inv.Date", "PR-Inv.Date", "PR-Inv Value", "PR-Taxable Value", "PR-Inv. Type",
            "PR-Rev.Charge", "PR-POS", "PR-IGST", "PR-CGST", "PR-SGST", "PR-CESS", "PR-Tax Value", "Reconciliation Reason", "Remark", "Ref-1", "Ref-2", "Ref-3"};
    /**
     * This array has the same columns as the mismatched header below, with the label "Mismatch
     * Colums" spelled as written. The two arrays are identical in content.
     */
    public static final String[] EXPORTVENDORRECONCILIATIONINVMISMATCHED = {"GSTIN", "Supplier GSTIN", "Supplier Name", "Trade Name", "Registration Type",
            "2A-Inv.No.", "2A-Financial Period", "2A-Ref.Inv.No.", "2A-Ref.Inv.Date", "2A-Inv.Date", "2A-Inv Value", "2A-Taxable Value", "2A-Inv. Type",
            "2A-Rev.Charge", "2A-POS", "2A-IGST", "2A-CGST", "2A-SGST", "2A-CESS", "2A-Tax Value", "Created At",
            "PR-Inv.No.", "PR-Financial Period", "PR-Ref.Inv.No.", "PR-Ref.Inv.Date", "PR-Inv.Date", "PR-Inv Value", "PR-Taxable Value", "PR-Inv. Type",
            "PR-Rev.Charge", "PR-POS", "PR-IGST", "PR-CGST", "PR-SGST", "PR-CESS", "PR-Tax Value", "Reconciliation Action", "Mismatch Colums", "Ref-1", "Ref-2", "Ref-3"};
    public static final String[] EXPORTVENDORRECONCILIATIONMISMATCHED = {"GSTIN", "Supplier GSTIN", "Supplier Name", "Trade Name", "Registration Type",
            "2A-Inv.No.", "2A-Financial Period", "2A-Ref.Inv.No.", "2A-Ref.Inv.Date", "2A-Inv.Date", "2A-Inv Value", "2A-Taxable Value", "2A-Inv. Type",
            "2A-Rev.Charge", "2A-POS", "2A-IGST", "2A-CGST", "2A-SGST", "2A-CESS", "2A-Tax Value", "Created At",
            "PR-Inv.No.", "PR-Financial Period", "PR-Ref.Inv.No.", "PR-Ref.Inv.Date", "PR-Inv.Date", "PR-Inv Value", "PR-Taxable Value", "PR-Inv. Type",
            "PR-Rev.Charge", "PR-POS", "PR-IGST", "PR-CGST", "PR-SGST", "PR-CESS", "PR-Tax Value", "Reconciliation Action", "Mismatch Colums", "Ref-1", "Ref-2", "Ref-3"};
    /**
     * This array holds a single unprefixed invoice block, used where only one side exists, and
     * ends with action, remark and three reference columns.
     */
    public static final String[] EXPORTVENDORRECONCILIATIONUNMATCHED2APR = {"GSTIN", "Supplier GSTIN", "Supplier Name", "Trade Name", "Registration Type",
            "Inv.No.", "Financial Period", "Ref.Inv.No.", "Ref.Inv.Date", "Inv.Date", "Inv Value", "Taxable Value", "Inv. Type",
            "Rev.Charge", "POS", "IGST", "CGST", "SGST", "CESS", "Tax Value", "Created At", "Reconciliation Action", "Remark", "Ref-1", "Ref-2", "Ref-3"};

    /**
     * The 2O headers reuse the vendor-wise layout of a "2A-" block, then a "PR-" block, then
     * action columns. The last columns differ by variant: "Remark" here, "Recon Remark" in the
     * multi-match array, "Mismatch Column" in the mismatched array, and none in the
     * invoice-mismatch array.
     */
    public static final String[] EXPORTRECONCILIATION2OMATCHED = {"GSTIN", "Supplier GSTIN", "Supplier Name", "Trade Name", "Registration Type",
            "2A-Inv.No.", "2A-Financial Period", "2A-Ref.Inv.No.", "2A-Ref.Inv.Date", "2A-Inv.Date", "2A-Inv Value", "2A-Taxable Value", "2A-Inv. Type",
            "2A-Rev.Charge", "2A-POS", "2A-IGST", "2A-CGST", "2A-SGST", "2A-CESS", "2A-Tax Value", "Created At",
            "PR-Inv.No.", "PR-Financial Period", "PR-Ref.Inv.No.", "PR-Ref.Inv.Date", "PR-Inv.Date", "PR-Inv Value", "PR-Taxable Value", "PR-Inv. Type",
            "PR-Rev.Charge", "PR-POS", "PR-IGST", "PR-CGST", "PR-SGST", "PR-CESS", "PR-Tax Value", "Reconciliation Action", "Remark", "Ref-1", "Ref-2", "Ref-3"};
    public static final String[] EXPORTRECONCILIATION2OMULTIMATCHED = {"Multimatch Key", "GSTIN", "Supplier GSTIN", "Supplier Name", "Trade Name", "Registration Type",
            "2A-Inv.No.", "2A-Financial Period", "2A-Ref.Inv.No.", "2A-Ref.Inv.Date", "2A-Inv.Date", "2A-Inv Value", "2A-Taxable Value", "2A-Inv. Type",
            "2A-Rev.Charge", "2A-POS", "2A-IGST", "2A-CGST", "2A-SGST", "2A-CESS", "2A-Tax Value", "Created At",
            "PR-Inv.No.", "PR-Financial Period", "PR-Ref.Inv.No.", "PR-Ref.Inv.Date", "PR-Inv.Date", "PR-Inv Value", "PR-Taxable Value", "PR-Inv. Type",
            "PR-Rev.Charge", "PR-POS", "PR-IGST", "PR-CGST", "PR-SGST", "PR-CESS", "PR-Tax Value", "Reconciliation Action", "Recon Remark", "Ref-1", "Ref-2", "Ref-3"};
    public static final String[] EXPORTRECONCILIATION2OMISMATCHED = {"GSTIN", "Supplier GSTIN", "Supplier Name", "Trade Name", "Registration Type",
            "2A-Inv.No.", "2A-Financial Period", "2A-Ref.Inv.No.", "2A-Ref.Inv.Date", "2A-Inv.Date", "2A-Inv Value", "2A-Taxable Value", "2A-Inv. Type",
            "2A-Rev.Charge", "2A-POS", "2A-IGST", "2A-CGST", "2A-SGST", "2A-CESS", "2A-Tax Value", "Created At",
            "PR-Inv.No.", "PR-Financial Period", "PR-Ref.Inv.No.", "PR-Ref.Inv.Date", "PR-Inv.Date", "PR-Inv Value", "PR-Taxable Value", "PR-Inv. Type",
            "PR-Rev.Charge", "PR-POS", "PR-IGST", "PR-CGST", "PR-SGST", "PR-CESS", "PR-Tax Value", "Reconciliation Action", "Mismatch Column", "Ref-1", "Ref-2", "Ref-3"};
    public static final String[] EXPORTRECONCILIATION2OINVMISMATCHED = {"GSTIN", "Supplier GSTIN", "Supplier Name", "Trade Name", "Registration Type",
            "2A-Inv.No.", "2A-Financial Period", "2A-Ref.Inv.No.", "2A-Ref.Inv.Date", "2A-Inv.Date", "2A-Inv Value", "2A-Taxable Value", "2A-Inv. Type",
            "2A-Rev.Charge", "2A-POS", "2A-IGST", "2A-CGST", "2A-SGST", "2A-CESS", "2A-Tax Value", "Created At",
            "PR-Inv.No.", "PR-Financial Period", "PR-Ref.Inv.No.", "PR-Ref.Inv.Date", "PR-Inv.Date", "PR-Inv Value", "PR-Taxable Value", "PR-Inv. Type",
            "PR-Rev.Charge", "PR-POS", "PR-IGST", "PR-CGST", "PR-SGST", "PR-CESS", "PR-Tax Value", "Reconciliation Action", "Ref-1", "Ref-2", "Ref-3"};
    /**
     * This array holds only the "2A-" block plus action and remark columns. The PR-only array
     * after it mirrors this with the "PR-" block and adds three reference columns.
     */
    public static final String[] EXPORTRECONCILIATION2OG2A = {"GSTIN", "Supplier GSTIN", "Supplier Name", "Trade Name", "Registration Type",
            "2A-Inv.No.", "2A-Financial Period", "2A-Ref.Inv.No.", "2A-Ref.Inv.Date", "2A-Inv.Date", "2A-Inv Value", "2A-Taxable Value", "2A-Inv. Type",
            "2A-Rev.Charge", "2A-POS", "2A-IGST", "2A-CGST", "2A-SGST", "2A-CESS", "2A-Tax Value", "Created At", "Reconciliation Action", "Remark"};
    public static final String[] EXPORTRECONCILIATION2OPR = {"GSTIN", "Supplier GSTIN", "Supplier Name", "Trade Name", "Registration Type",
            "PR-Inv.No.", "PR-Financial Period", "PR-Ref.Inv.No.", "PR-Ref.Inv.Date", "PR-Inv.Date", "PR-Inv Value", "PR-Taxable Value", "PR-Inv. Type",
            "PR-Rev.Charge", "PR-POS", "PR-IGST", "PR-CGST", "PR-SGST", "PR-CESS", "PR-Tax Value", "Reconciliation Action", "Remark", "Ref-1", "Ref-2", "Ref-3"};
    /**
     * This is a per-supplier totals header: counts first, then PR and 2A amount blocks, then one
     * difference column. Its first column is "Sr.No.", unlike the other 2O headers.
     */
    public static final String[] EXPORTRECONCILIATION2OALL = {"Sr.No.", "GSTIN", "Supplier GSTIN", "Supplier Name", "Trade Name", "Registration Type", "Total Invoice",
            "Total Purchase", "Total PR Accept", "Total PR Reject", "Total GSTR 2A", "Total GSTR 2A Reject", "Total Match",
            "Total Multi Match", "Total Mismatch", "Total Inv. No Mismatch", "PR-Inv Value", "PR-Taxable Value", "PR-IGST", "PR-CGST", "PR-SGST", "PR-CESS",
            "2A-Inv Value", "2A-Taxable Value", "2A-IGST", "2A-CGST", "2A-SGST", "2A-CESS", "Difference between 2A-PR"};

    /**
     * These lists are mutable statics shared by every class that reads them. Being non-final, they
     * can be either cleared or replaced, and a replacement is not seen by code holding the
     * previous reference.
     */
    public static ArrayList<OrgComp> organisationlist = new ArrayList<>();
    public static ArrayList<OrgComp> suborganisationlist = new ArrayList<>();
    public static ArrayList<OrgComp> companieslist = new ArrayList<>();
    /**
     * Final, so this list object is fixed for the life of the process. It can only be filled or
     * cleared in place, and any holder of the reference sees those changes.
     */
    public static final ArrayList<Returns> returnslist = new ArrayList<>();

    /**
     * The GSTR1 and GSTR2 return and invoice caches below are separate lists. Filling one leaves
     * the others as they were, so each screen reading them depends on whatever last wrote that
     * particular list.
     */
    public static ArrayList<Returns> returnGSTR1list = new ArrayList<>();
    public static ArrayList<Returns> returnGSTR1Otherlist = new ArrayList<>();
    public static ArrayList<Invoices> returnGSTR1OtherDetail = new ArrayList<>();
    public static ArrayList<Invoices> returnGSTR1HSNDetail = new ArrayList<>();
    public static ArrayList<Invoices> returnGSTR2HSNDetail = new ArrayList<>();

    public static ArrayList<Returns> returnGSTR2list = new ArrayList<>();
    public static ArrayList<Returns> returnGSTR2Otherlist = new ArrayList<>();
    public static ArrayList<Invoices> returnGSTR2Alist = new ArrayList<>();
    public static ArrayList<Invoices> returnGSTR2ITClist = new ArrayList<>();
    public static ArrayList<Invoices> returnGSTR2OtherDetail = new ArrayList<>();

    public static ArrayList<Invoices> returnGSTR1Alist = new ArrayList<>();

    public static ArrayList<Returns> returnGSTR3Blist = new ArrayList<>();
    /**
     * The "Ten" and full invoice lists are kept apart, so one can be cleared or refilled without
     * touching the other.
     */
    public static ArrayList<Invoices> eachGSTR1TenInvoicelist = new ArrayList<>();
    public static ArrayList<Invoices> eachGSTR1Invoicelist = new ArrayList<>();

    public static ArrayList<Invoices> eachGSTR2TenInvoicelist = new ArrayList<>();
    public static ArrayList<Invoices> eachGSTR2Invoicelist = new ArrayList<>();
    public static ArrayList<Invoices> invoiceList = new ArrayList<>();

    public static ArrayList<Invoices> gstr2alist = new ArrayList<>();
    public static ArrayList<ProductService> invDetailList = new ArrayList<>();
    /**
     * The mismatch results are held twice in different element types, MismatchReports and
     * MismatchReportGson, as separate lists that are not linked. Updating one does not update the
     * other.
     */
    public static ArrayList<MismatchReports> mismatchReportList = new ArrayList<>();
    public static ArrayList<MismatchReportGson> mismatchReportListGson = new ArrayList<>();
    public static ArrayList<MismatchReports> mismatchDetailReportList = new ArrayList<>();
    public static ArrayList<MismatchReports> mismatch1AReportList = new ArrayList<>();
    /**
     * Final, unlike its neighbour mismatch1AReportList, so it can only be modified in place and
     * never reassigned.
     */
    public static final ArrayList<MismatchReports> mismatch1ADetailReportList = new ArrayList<>();
    public static ArrayList<ReconSeller> reconSellerWiseList = new ArrayList<>();
    public static ArrayList<MismatchReports> manualGstr2aPrReconList = new ArrayList<>();

    /**
     * Declared as List rather than ArrayList, so any List implementation can be assigned. Both
     * start empty.
     */
    public static List<HsnSac> HsnList = new ArrayList<>();
    public static List<HsnSac> SacList = new ArrayList<>();

    /**
     * The from/to month and year start as empty strings. Together they describe a range that stays
     * unset until assigned.
     */
    public static String selectedFromMonth = "";
    public static String selectedFromYear = "";
    public static String selectedToMonth = "";
    public static String selectedToYear = "";
    /**
     * Starts as the text "Financial Period" rather than empty, so a check for an empty string does
     * not detect that no period has been chosen yet.
     */
    public static String selectedFinancialPeriod = "Financial Period";

    /**
     * Cash, credit and liability ledger entries each have their own list, all of the same Ledger
     * type.
     */
    public static ArrayList<Ledger> electronicCashLedgerList = new ArrayList<>();
    public static ArrayList<Ledger> electronicCreditLedgerList = new ArrayList<>();
    public static ArrayList<Ledger> electronicLiabilityRegisterList = new ArrayList<>();

    /**
     * Index 0, "Not Selected", is the default entry. The real categories start at index 1, so
     * index 4 is "Ineligible".
     */
    public static final String[] itcCategories = {"Not Selected", "Input", "Capital Good", "Input Services", "Ineligible"};

    /**
     * Starts false on every process start, because static fields are not persisted. A value set in
     * one run is gone after the process restarts.
     */
    public static boolean LOGINCHECK = false;

    /**
     * Final, so this list can be filled or cleared but never replaced. Every holder of the
     * reference shares the same contents.
     */
    public static final ArrayList<Notification> notificationList = new ArrayList<>();

}
