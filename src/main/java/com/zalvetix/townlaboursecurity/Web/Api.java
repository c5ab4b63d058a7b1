/*
 * Declares the Retrofit HTTP contract the app uses to talk to its backend for visitor entry and
 * exit, residents and flats, guards, parking slots, reports and face-image training. Each method
 * maps to one POST request. Most are multipart posts to the same visitor.php path, so requests
 * differ only in the parts they send, including a caller-supplied action value. The access token
 * always goes in the URL query string, and every other field travels as a form-data part. Each
 * method returns a Call that callers must execute or enqueue before anything is sent, and whose
 * body is converted by the converter configured on the Retrofit instance.
 */
package com.zalvetix.townlaboursecurity.Web;

import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.AddRegularVisiterResponse;
import com.zalvetix.townlaboursecurity.model.Assignblock.BookSocitySlot;
import com.zalvetix.townlaboursecurity.model.Classify.ClassifyResponse;
import com.zalvetix.townlaboursecurity.model.DefaultResponse;
import com.zalvetix.townlaboursecurity.model.FaceFeture.FaceFetureResponse;
import com.zalvetix.townlaboursecurity.model.ReportResponse.ReportResponse;
import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorResponse1;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.GetSocietyUsersResponse;
import com.zalvetix.townlaboursecurity.model.checkInVisitor.CheckInVisitorResponse;
import com.zalvetix.townlaboursecurity.model.checkOutVisitor.CheckOutVisitorResponse;
import com.zalvetix.townlaboursecurity.model.checkoutbygyard.CheckoutByGuardResponse;
import com.zalvetix.townlaboursecurity.model.commonSuccess.CommonSuccessResponse;
import com.zalvetix.townlaboursecurity.model.deliveryPurpose.DeliveryPurposeResponse;
import com.zalvetix.townlaboursecurity.model.deliveryPurpose.DeliveryResponse;
import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;
import com.zalvetix.townlaboursecurity.model.getCategory.GetVisitorCategoryResponse;
import com.zalvetix.townlaboursecurity.model.getEventList.EventListResponse;
import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;
import com.zalvetix.townlaboursecurity.model.getRegularVisitor.GetRegularVisitorResponse;
import com.zalvetix.townlaboursecurity.model.getsocity.BookedSocity;
import com.zalvetix.townlaboursecurity.model.getvisitorbymobile.GetVisitorByMobileResponse;
import com.zalvetix.townlaboursecurity.model.guestList.GuestListResponse;
import com.zalvetix.townlaboursecurity.model.history.HistoryResponse;
import com.zalvetix.townlaboursecurity.model.history.HistoryResponse1;
import com.zalvetix.townlaboursecurity.model.insertRegularMember.InsertRegularMemberResponse;
import com.zalvetix.townlaboursecurity.model.login.LoginResponse;
import com.zalvetix.townlaboursecurity.model.logout.LogOutResponse;
import com.zalvetix.townlaboursecurity.model.mailSend.MailSendResponse;
import com.zalvetix.townlaboursecurity.model.otpsend.OtpResponse;
import com.zalvetix.townlaboursecurity.model.societyslot.SocietySlot;
import com.zalvetix.townlaboursecurity.model.verifyOtp.VerifyOtpResponse;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfo;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfoMobile;
import com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.model.GuardList;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation at runtime from these annotations, so nothing here runs
 * until a Call is executed. A Call can be executed only once and needs clone() for a retry.
 * Relative paths such as visitor.php resolve against the base URL of whichever Retrofit instance
 * creates this interface. A null RequestBody or MultipartBody.Part argument is skipped rather than
 * sent as an empty part, and a null String query value is left out of the URL.
 */
public interface Api {

  /**
   * Multipart form of the block lookup: the token is a URL query parameter, while country, action
   * and society_id are named form-data parts. Callers must wrap each value in a RequestBody, for
   * example with a plain-text media type, before calling.
   */
  @Multipart
  @POST("visitor.php")
  Call<GetBlokList> getBlockList(@Query("access_token") String access_token,
                                 @Part("country") RequestBody country,
                                 @Part("action") RequestBody action,
                                 @Part("society_id") RequestBody society_id);

  /**
   * Overload of the multipart lookup above with the same Java name: no access token, an int
   * country, and every field sent as a URL query parameter. Retrofit sends an empty request body
   * for a POST with no body parameter, so the server receives only the query string.
   */
  @POST("visitor.php")
  Call<GetBlokList> getBlockList(@Query("country") int country,
                                 @Query("action") String action,
                                 @Query("society_id") String society_id);

  /**
   * Same parts as the multipart block lookup plus block. The caller passes the block chosen from a
   * GetBlokList result to narrow the flats returned.
   */
  @Multipart
  @POST("visitor.php")
  Call<GetFlatsList> getFlatList(@Query("access_token") String access_token,
                                 @Part("country") RequestBody country,
                                 @Part("action") RequestBody action,
                                 @Part("society_id") RequestBody society_id,
                                 @Part("block") RequestBody block);

  /**
   * Query-only overload that posts to master2.php rather than visitor.php and sends no access
   * token. The trailing question mark is part of the literal relative path. Retrofit appends the
   * four query parameters, so a null block or society_id is simply dropped from the URL.
   */
  @POST("master2.php?")
  Call<GetFlatsList> getFlatList(@Query("country") int country,
                                 @Query("action") String action,
                                 @Query("society_id") String society_id,
                                 @Query("block") String block
  );

  /**
   * Fetches visitor categories using only country and action. A GetVisitorCategoryResponse is
   * expected back, so the action value the caller passes must select that shape.
   */
  @Multipart
  @POST("visitor.php")
  Call<GetVisitorCategoryResponse> getVisitorCategory(@Query("access_token") String access_token,
                                                      @Part("country") RequestBody country,
                                                      @Part("action") RequestBody action);

  /**
   * Part order here is action before country. Retrofit writes parts in parameter order, so
   * swapping the arguments at a call site would send each value under the other's part name
   * without any compile error, since both are RequestBody.
   */
  @Multipart
  @POST("visitor.php")
  Call<DeliveryPurposeResponse> getPurposeCategory(@Query("access_token") String access_token,
                                                   @Part("action") RequestBody action,
                                                   @Part("country") RequestBody country);

  @Multipart
  @POST("visitor.php")
  Call<AddVisitorResponse1> addVisitor(@Query("access_token") String access_token,
                                       @Part("country") RequestBody country,
                                       @Part("action") RequestBody action,
                                       @Part("society_id") RequestBody society_id,
                                       @Part("tower") RequestBody tower,
                                       @Part("security_id") RequestBody security_id,
                                       @Part("flat") RequestBody flat,
                                       @Part("name") RequestBody name,
                                       @Part("mobile") RequestBody mobile,
                                       @Part("vehicle") RequestBody vehicle,
                                       @Part("purpose") RequestBody purpose,
                                       @Part MultipartBody.Part image1,
                                       @Part MultipartBody.Part image2,
                                       @Part MultipartBody.Part image3);

  /**
   * Shares its response type with getVisitorByMobile, so the caller reads a resend result through
   * the same model as a lookup. Besides the mobile number, it sends name and country.
   */
  @Multipart
  @POST("visitor.php")
  Call<GetVisitorByMobileResponse> resendOtpToVisitor(@Query("access_token") String access_token,
                                                      @Part("country") RequestBody country,
                                                      @Part("mobile") RequestBody mobile,
                                                      @Part("name") RequestBody name,
                                                      @Part("action") RequestBody action);

  /**
   * Broader visitor creation than addVisitor: it adds note, visitorType, passcode, isSocietyUser,
   * GovId, temp, image_url, flatDetail, exists and user_id, plus a separate profile image part.
   * The access_token argument sits among the parts but still goes into the URL, not the body. The
   * order of the remaining parts on the wire follows parameter order. Any RequestBody left null is
   * not sent, so optional fields can be omitted per visitor type.
   */
  @Multipart
  @POST("visitor.php")
  Call<AddVisitorResponse1> addVisitorById(@Part("note") RequestBody note,
                                           @Part("visitorType") RequestBody visitorType,
                                           @Part("passcode") RequestBody passcode,
                                           @Query("access_token") String access_token,
                                           @Part("isSocietyUser") RequestBody isSocietyUser,
                                           @Part("GovId") RequestBody GovId,
                                           @Part MultipartBody.Part imagProfileData,
                                           @Part("temp") RequestBody temp,
                                           @Part("image_url") RequestBody image_url,
                                           @Part("flatDetail") RequestBody flatDetail,
                                           @Part("country") RequestBody country,
                                           @Part("exists") RequestBody exists,
                                           @Part("flat") RequestBody flat,
                                           @Part("tower") RequestBody tower,

                                           @Part("action") RequestBody action,
                                           @Part("society_id") RequestBody society_id,
                                           @Part("security_id") RequestBody security_id,
                                           @Part("user_id") RequestBody user_id,
                                           @Part("name") RequestBody name,
                                           @Part("mobile") RequestBody mobile,
                                           @Part("vehicle") RequestBody vehicle,
                                           @Part("purpose") RequestBody purpose,
                                           @Part MultipartBody.Part image1,
                                           @Part MultipartBody.Part image2,
                                           @Part MultipartBody.Part image3);


  /**
   * Looks up a visitor by mobile number. The response model is also returned by
   * resendOtpToVisitor, so both calls can feed the same handling code.
   */
  @Multipart
  @POST("visitor.php")
  Call<GetVisitorByMobileResponse> getVisitorByMobile(@Query("access_token") String access_token,
                                                      @Part("action") RequestBody action,
                                                      @Part("country") RequestBody country,
                                                      @Part("mobile") RequestBody mobile);

  /**
   * Sends the data read from a scanned QR code along with the guard's context. It uses camelCase
   * societyId and securityId as part names, while many other methods here use society_id and
   * security_id, so the names must be copied exactly as declared for each method. The result is
   * converted to the shared DefaultResponse.
   */
  @Multipart
  @POST("visitor.php")
  Call<DefaultResponse> verifyQR(@Part("name") RequestBody name,
                                 @Part("screenafterscan") RequestBody screenafterscan,
                                 @Query("access_token") String access_token,
                                 @Part("isCommercial") RequestBody isCommercial,
                                 @Part("action") RequestBody action,
                                 @Part("user_id") RequestBody user_id,
                                 @Part("govt_id") RequestBody govt_id,
                                 @Part("phone") RequestBody phone,
                                 @Part("societyId") RequestBody societyId,
                                 @Part("securityId") RequestBody securityId
  );

  /**
   * Lists the users of one society. The request needs only the society_id part besides country and
   * action.
   */
  @Multipart
  @POST("visitor.php")
  Call<GetSocietyUsersResponse> getSocietyUsersList(@Query("access_token") String access_token,
                                                    @Part("country") RequestBody country,
                                                    @Part("action") RequestBody action,
                                                    @Part("society_id") RequestBody society_id
  );

  /**
   * Fetches guests for a given user and party within a society. All six values, including
   * party_id, are separate named parts.
   */
  @Multipart
  @POST("visitor.php")
  Call<GuestListResponse> getGuestList(@Query("access_token") String access_token,
                                       @Part("country") RequestBody country,
                                       @Part("action") RequestBody action,
                                       @Part("user_id") RequestBody user_id,
                                       @Part("society_id") RequestBody society_id,
                                       @Part("party_id") RequestBody party_id);

  /**
   * Uploads one image for an existing guest. The image MultipartBody.Part supplies its own field
   * name and content type, and guest_id ties it to the guest record.
   */
  @Multipart
  @POST("visitor.php")
  Call<CommonSuccessResponse> uploadImageGuest(@Query("access_token") String access_token,
                                               @Part("country") RequestBody country,
                                               @Part("action") RequestBody action,
                                               @Part("guest_id") RequestBody guest_id,
                                               @Part MultipartBody.Part image);

  /**
   * Verifies an OTP against a guest_id. Compare verifyOTPVisitor, which keys the check by mobile
   * number instead, though both convert into VerifyOtpResponse.
   */
  @Multipart
  @POST("visitor.php")
  Call<VerifyOtpResponse> verifyOtp(@Query("access_token") String access_token,
                                    @Part("country") RequestBody country,
                                    @Part("action") RequestBody action,
                                    @Part("guest_id") RequestBody guest_id,
                                    @Part("otp") RequestBody otp
  );

  /**
   * Sends only action and the raw qrcode string besides the token. Unlike verifyQR, it carries no
   * society or guard identifiers.
   */
  @Multipart
  @POST("visitor.php")
  Call<DefaultResponse> verifyGuestQR(@Query("access_token") String access_token,
                                      @Part("action") RequestBody action,
                                      @Part("qrcode") RequestBody qrcode
  );

  /**
   * OTP check keyed by mobile number rather than guest id. The action part is what separates it
   * from verifyOtp at the shared endpoint.
   */
  @Multipart
  @POST("visitor.php")
  Call<VerifyOtpResponse> verifyOTPVisitor(@Query("access_token") String access_token,
                                           @Part("action") RequestBody action,
                                           @Part("country") RequestBody country,
                                           @Part("mobile") RequestBody mobile,
                                           @Part("otp") RequestBody otp);

  /**
   * Paged history query: page_start and page_end bound the page, search filters it, and period
   * selects the time span, all sent as text parts. The literal trailing question mark in the path
   * is harmless because every value travels in the body except the token.
   */
  @Multipart
  @POST("visitor.php?")
  Call<HistoryResponse> getHistory(@Query("access_token") String access_token,
                                   @Part("country") RequestBody country,
                                   @Part("page_start") RequestBody page_start,
                                   @Part("page_end") RequestBody page_end,
                                   @Part("search") RequestBody search,
                                   @Part("action") RequestBody action,
                                   @Part("security_id") RequestBody security_id,
                                   @Part("society_id") RequestBody society_id,
                                   @Part("period") RequestBody period);

//*******************************************Security APP****************************************************//

  @Multipart
  @POST("visitor.php")
  Call<List<ClassifyResponse>> face_fature_classify(@Query("access_token") String access_token,
                                                    @Part("country") RequestBody country,
                                                    @Part MultipartBody.Part image);

  /**
   * Logs a guard in with phone, password and deviceId sent as multipart body fields. The
   * access_token query parameter is still required by the signature, so a token value must exist
   * before login.
   */
  @Multipart
  @POST("visitor.php")
  Call<LoginResponse> loginResponse(@Query("access_token") String access_token,
                                    @Part("action") RequestBody action,
                                    @Part("phone") RequestBody phone,
                                    @Part("password") RequestBody password,
                                    @Part("deviceId") RequestBody deviceId);

  /**
   * The returned LogOutResponse type is reused by deleteFlat, so code handling that model serves
   * both calls.
   */
  @Multipart
  @POST("visitor.php")
  Call<LogOutResponse> logOut(@Query("access_token") String access_token,
                              @Part("country") RequestBody country,
                              @Part("action") RequestBody action,
                              @Part("userId") RequestBody userId);

  /**
   * Sends two visitor identifiers, visitorId and visitorId2, together with the guard, society and
   * visitor's flat details. The body converts into HistoryResponse1 rather than the paged
   * HistoryResponse model.
   */
  @Multipart
  @POST("visitor.php")
  Call<HistoryResponse1> checkoutHistory(@Query("access_token") String access_token,
                                         @Part("country") RequestBody country,
                                         @Part("visitorId") RequestBody visitorId,
                                         @Part("visitorId2") RequestBody visitorId2,
                                         @Part("action") RequestBody action,
                                         @Part("security_id") RequestBody security_id,
                                         @Part("society_id") RequestBody society_id,
                                         @Part("name") RequestBody name,
                                         @Part("mobile") RequestBody mobile,
                                         @Part("flat") RequestBody flat,
                                         @Part("tower") RequestBody tower);

  /**
   * Sends security_id, society_id and period, the same filter fields getHistory uses minus paging
   * and search. The body converts into a MailSendResponse.
   */
  @Multipart
  @POST("visitor.php")
  Call<MailSendResponse> mailSend(@Query("access_token") String access_token,
                                  @Part("country") RequestBody country,
                                  @Part("action") RequestBody action,
                                  @Part("security_id") RequestBody security_id,
                                  @Part("society_id") RequestBody society_id,
                                  @Part("period") RequestBody period);

  /**
   * Sends the society id twice, once as society_id and once as societyId. Callers fill both so the
   * request carries the identifier under either spelling.
   */
  @Multipart
  @POST("visitor.php")
  Call<OtpResponse> otpSend(@Query("access_token") String access_token,
                            @Part("action") RequestBody action,
                            @Part("phone") RequestBody phone,
                            @Part("society_id") RequestBody society_id,
                            @Part("societyId") RequestBody societyId);

  /**
   * Guard-side checkout carrying the same visitor and flat fields as checkoutHistory plus
   * securityCode, purpose, isAllow and packageType. Note that the first two identifiers come as
   * visitorId2 before visitorId here, the reverse of checkoutHistory's order, and both are
   * RequestBody, so positional arguments must be matched carefully.
   */
  @Multipart
  @POST("visitor.php")
  Call<CheckoutByGuardResponse> checkoutbyguaard(@Query("access_token") String access_token,
                                                 @Part("country") RequestBody country,
                                                 @Part("visitorId2") RequestBody visitorId2,
                                                 @Part("visitorId") RequestBody visitorId,
                                                 @Part("action") RequestBody action,
                                                 @Part("securityCode") RequestBody securityCode,
                                                 @Part("security_id") RequestBody security_id,
                                                 @Part("society_id") RequestBody society_id,
                                                 @Part("name") RequestBody name,
                                                 @Part("mobile") RequestBody mobile,
                                                 @Part("flat") RequestBody flat,
                                                 @Part("tower") RequestBody tower,
                                                 @Part("purpose") RequestBody purpose,
                                                 @Part("isAllow") RequestBody isAllow,
                                                 @Part("packageType") RequestBody packageType);

  /**
   * Submits a complaint text with up to two image parts. A null image is skipped by Retrofit, so a
   * report with no photos is still valid on the client side.
   */
  @Multipart
  @POST("visitor.php")
  Call<ReportResponse> submitReport(@Query("access_token") String access_token,
                                    @Part("action") RequestBody action,
                                    @Part("complain") RequestBody complain,
                                    @Part MultipartBody.Part image1,
                                    @Part MultipartBody.Part image2,
                                    @Part("societyId") RequestBody societyId,
                                    @Part("securityId") RequestBody securityId);

  /**
   * The Java parameter security_id is sent under the part name securityid, and the society under
   * societyid, both lower case without underscores. The wire name comes from the annotation, not
   * the parameter name. The single imagData part is the visitor photo, while image_url sends a URL
   * as text.
   */
  @Multipart
  @POST("visitor.php")
  Call<DeliveryResponse> addeDeliverVisitor(@Query("access_token") String access_token,
                                            @Part("image_url") RequestBody image_url,
                                            @Part("country") RequestBody country,
                                            @Part("temp") RequestBody temp,
                                            @Part("securityid") RequestBody security_id,
                                            @Part("action") RequestBody action,
                                            @Part("societyid") RequestBody societyid,
                                            @Part("name") RequestBody name,
                                            @Part("mobile") RequestBody mobile,
                                            @Part("flatDetail") RequestBody flatDetail,
                                            @Part("vehicle") RequestBody vehicle,
                                            @Part("purpose") RequestBody purpose,
                                            @Part MultipartBody.Part imagData);

  /**
   * Registers an event attendee with profile fields such as designation, company, countryName and
   * email. As in addeDeliverVisitor, the guard and society go out as securityid and societyid.
   */
  @Multipart
  @POST("visitor.php")
  Call<DeliveryResponse> add_event_visitors(@Query("access_token") String access_token,
                                            @Part("countryName") RequestBody countryName,
                                            @Part("designation") RequestBody designation,
                                            @Part("company") RequestBody company,
                                            @Part("country") RequestBody country,
                                            @Part("securityid") RequestBody security_id,
                                            @Part("action") RequestBody action,
                                            @Part("societyid") RequestBody societyid,
                                            @Part("name") RequestBody name,
                                            @Part("mobile") RequestBody mobile,
                                            @Part("vehicle") RequestBody vehicle,
                                            @Part("email") RequestBody email,
                                            @Part MultipartBody.Part image);

  /**
   * Paged lookup of regular visitors: only page_start is sent, with no end bound, and search
   * narrows the results. It is keyed by society_id.
   */
  @Multipart
  @POST("visitor.php")
  Call<GetRegularVisitorResponse> getRegularVisitor(@Query("access_token") String access_token,
                                                    @Part("search") RequestBody search,
                                                    @Part("page_start") RequestBody page_start,
                                                    @Part("country") RequestBody country,
                                                    @Part("action") RequestBody action,
                                                    @Part("society_id") RequestBody society_id);

  /**
   * Resolves visitor details from a phone number within a society, using phone and societyId part
   * names. The body converts into VisitorInfoMobile, distinct from the VisitorInfo returned by the
   * id-based getVisitorInfo.
   */
  @Multipart
  @POST("visitor.php")
  Call<VisitorInfoMobile> getVisitorInfoFromMobile(@Query("access_token") String access_token,
                                                   @Part("country") RequestBody country,
                                                   @Part("action") RequestBody action,
                                                   @Part("phone") RequestBody phone,
                                                   @Part("societyId") RequestBody societyId);

  /**
   * Lists events for one society. The event attendee data itself is posted separately by
   * add_event_visitors.
   */
  @Multipart
  @POST("visitor.php")
  Call<EventListResponse> eventList(@Query("access_token") String access_token,
                                    @Part("country") RequestBody country,
                                    @Part("action") RequestBody action,
                                    @Part("society_id") RequestBody society_id);

  /**
   * The only call to the train path: country and name go in the query string alongside the token,
   * and up to three image parts form the body. Because country is an int, it is always sent,
   * whereas a null name is dropped from the URL.
   */
  @Multipart
  @POST("train?")
  Call<FaceFetureResponse> face_fature(@Query("access_token") String access_token,
                                       @Query("country") int country,
                                       @Query("name") String name,
                                       @Part MultipartBody.Part image1,
                                       @Part MultipartBody.Part image2,
                                       @Part MultipartBody.Part image3);

  /**
   * Registers a regular visitor with a category id, flat detail and up to five image parts. Any
   * image left null is omitted rather than sent empty.
   */
  @Multipart
  @POST("visitor.php")
  Call<AddRegularVisiterResponse> addRegularVisitor(@Query("access_token") String access_token,
                                                    @Part("country") RequestBody country,
                                                    @Part("security_id") RequestBody security_id,
                                                    @Part("action") RequestBody action,
                                                    @Part("society_id") RequestBody society_id,
                                                    @Part("name") RequestBody name,
                                                    @Part("phone") RequestBody phone,
                                                    @Part("flatDetail") RequestBody flatDetail,
                                                    @Part("cat_id") RequestBody cat_id,
                                                    @Part MultipartBody.Part image1,
                                                    @Part MultipartBody.Part image2,
                                                    @Part MultipartBody.Part image3,
                                                    @Part MultipartBody.Part image4,
                                                    @Part MultipartBody.Part image5);

  /**
   * Query-only request with no access token and no body parameter, so Retrofit posts an empty body
   * and every field, including name and phone, goes in the URL. It creates a regular member from
   * the same name, phone and cat_id fields that addRegularVisitor sends as parts.
   */
  @POST("visitor.php")
  Call<InsertRegularMemberResponse> insertRegularMember(@Query("country") int country,
                                                        @Query("action") String action,
                                                        @Query("society_id") String society_id,
                                                        @Query("name") String name,
                                                        @Query("phone") String phone,
                                                        @Query("cat_id") String cat_id);

  /**
   * Sends only a userId and an action, and converts the result into the shared DefaultResponse.
   */
  @Multipart
  @POST("visitor.php")
  Call<DefaultResponse> callNotification(@Query("access_token") String access_token,
                                         @Part("userId") RequestBody userId,
                                         @Part("action") RequestBody action);

  /**
   * Checkout by scan, keyed by phone, society and guard. The body converts into
   * AddVisitorResponse1, the same model that addVisitor and addVisitorById return.
   */
  @Multipart
  @POST("visitor.php")
  Call<AddVisitorResponse1> scanOfCheckOut(@Query("access_token") String access_token,
                                           @Part("action") RequestBody action,
                                           @Part("phone") RequestBody phone,
                                           @Part("society_id") RequestBody society_id,
                                           @Part("security_id") RequestBody security_id,
                                           @Part("country") RequestBody country);

  /**
   * Has the same four parameters as GetSocietySlot below but converts into SocietySlot. The two
   * differ only by the case of the method name and the response model, so callers pick the method
   * for the model the chosen action returns.
   */
  @Multipart
  @POST("visitor.php")
  Call<SocietySlot> getSocietySlot(@Query("access_token") String access_token,
                                   @Part("country") RequestBody country,
                                   @Part("action") RequestBody action,
                                   @Part("society_id") RequestBody society_id);

  /**
   * Java method names are case-sensitive, so this coexists with getSocietySlot. The request on the
   * wire is identical, and only the converted type, BookedSocity, differs.
   */
  @Multipart
  @POST("visitor.php")
  Call<BookedSocity> GetSocietySlot(@Query("access_token") String access_token,
                                    @Part("country") RequestBody country,
                                    @Part("action") RequestBody action,
                                    @Part("society_id") RequestBody society_id);

  /**
   * Books a parking slot by slot_name and slot_num for a named person, car number and mobile.
   * UnBookSocitySlot returns the same BookSocitySlot model.
   */
  @Multipart
  @POST("visitor.php")
  Call<BookSocitySlot> BookSocietySlot(@Query("access_token") String access_token,
                                       @Part("country") RequestBody country,
                                       @Part("action") RequestBody action,
                                       @Part("society_id") RequestBody society_id,
                                       @Part("slot_name") RequestBody slot_name,
                                       @Part("slot_num") RequestBody slot_num,
                                       @Part("name") RequestBody name,
                                       @Part("car_num") RequestBody car_num,
                                       @Part("mobile") RequestBody mobile);

  /**
   * Releases a booking using only its id part. That id is separate from the slot_name and slot_num
   * that were sent when booking.
   */
  @Multipart
  @POST("visitor.php")
  Call<BookSocitySlot> UnBookSocitySlot(@Query("access_token") String access_token,
                                        @Part("country") RequestBody country,
                                        @Part("action") RequestBody action,
                                        @Part("id") RequestBody id);

  /**
   * Attendance-style check-in: the visitor, their flat and tower, a status and an attendence_id
   * are sent, plus temp. The attendence_id part name is spelled as declared and must stay that way
   * to match the receiving side.
   */
  @Multipart
  @POST("visitor.php")
  Call<CheckInVisitorResponse> checkInVisitor(@Query("access_token") String access_token,
                                              @Part("country") RequestBody country,
                                              @Part("temp") RequestBody temp,
                                              @Part("action") RequestBody action,
                                              @Part("visitor_id") RequestBody visitor_id,
                                              @Part("tower") RequestBody tower,
                                              @Part("flat") RequestBody flat,
                                              @Part("name") RequestBody name,
                                              @Part("society_id") RequestBody society_id,
                                              @Part("status") RequestBody status,
                                              @Part("attendence_id") RequestBody attendence_id

  );

  /**
   * Mirrors checkInVisitor field for field except that no temp part is sent. The body converts
   * into its own CheckOutVisitorResponse.
   */
  @Multipart
  @POST("visitor.php")
  Call<CheckOutVisitorResponse> checkOutVisitor(
          @Query("access_token") String access_token,
          @Part("country") RequestBody country,
          @Part("action") RequestBody action,
          @Part("visitor_id") RequestBody visitor_id,
          @Part("tower") RequestBody tower,
          @Part("flat") RequestBody flat,
          @Part("name") RequestBody name,
          @Part("society_id") RequestBody society_id,
          @Part("status") RequestBody status,
          @Part("attendence_id") RequestBody attendence_id);

  /**
   * Fetches one visitor by visitor_id. Compare getVisitorInfoFromMobile, which looks the visitor
   * up by phone and society and returns a different model.
   */
  @Multipart
  @POST("visitor.php")
  Call<VisitorInfo> getVisitorInfo(@Query("access_token") String access_token,
                                   @Part("country") RequestBody country,
                                   @Part("action") RequestBody action,
                                   @Part("visitor_id") RequestBody visitor_id);


  /**
   * The response type is the same as getPurposeCategory, so only the parts and the action value
   * differ.
   */
  @Multipart
  @POST("visitor.php")
  Call<DeliveryPurposeResponse> get_visitor_purpose(@Query("access_token") String access_token,
                                                    @Part("action") RequestBody action,
                                                    @Part("country") RequestBody country,
                                                    @Part("registration_base") RequestBody registration_base

  );

  /**
   * Removes a row by row_id, and its result is read through LogOutResponse, the model also used by
   * logOut.
   */
  @Multipart
  @POST("visitor.php")
  Call<LogOutResponse> deleteFlat(@Query("access_token") String access_token,
                                  @Part("country") RequestBody country,
                                  @Part("action") RequestBody action,
                                  @Part("row_id") RequestBody row_id);

  /**
   * Fetches the society's guard list. Callers pass their own securityId alongside societyId and
   * action.
   */
  @Multipart
  @POST("visitor.php")
  Call<GuardList> getGuardList(@Query("access_token") String access_token,
                               @Part("securityId") RequestBody securityId,
                               @Part("action") RequestBody action,
                               @Part("societyId") RequestBody societyId);

}
