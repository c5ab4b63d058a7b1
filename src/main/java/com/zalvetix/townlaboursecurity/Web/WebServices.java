/*
 * Wraps the backend's HTTP endpoints for the app so screens can call one Java method per operation
 * and get the result back through a handler. The constructor builds one OkHttpClient and two
 * Retrofit services over it, one on the main base URL and one on the face base URL, both
 * delivering callbacks on the Android main thread. Most methods follow the same path: read the
 * access token and the country code from SharedPref, wrap each String or File argument as a
 * multipart part, enqueue the Api call, and route the result to the handler. In that routing a
 * body whose status field is 200 goes to onSuccess, any other body or a missing body goes to
 * onError, and a transport failure goes to onServerError, with a few methods varying this. The
 * country field is shared mutable state that most methods refresh from SharedPref just before use.
 */
package com.zalvetix.townlaboursecurity.Web;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalvetix.townlaboursecurity.Web.handler.AddRegularVisterHandler;
import com.zalvetix.townlaboursecurity.Web.handler.AddVisitorHandler;
import com.zalvetix.townlaboursecurity.Web.handler.BookSocietySlotHandler;
import com.zalvetix.townlaboursecurity.Web.handler.CheckInVisitorHandler;
import com.zalvetix.townlaboursecurity.Web.handler.CheckOutVisitorHandler;
import com.zalvetix.townlaboursecurity.Web.handler.CheckoutBGuradHandler;
import com.zalvetix.townlaboursecurity.Web.handler.ClassifyHandler;
import com.zalvetix.townlaboursecurity.Web.handler.CommonSuccessHandler;
import com.zalvetix.townlaboursecurity.Web.handler.DeliveryHandler;
import com.zalvetix.townlaboursecurity.Web.handler.DeliveryResponsehandler;
import com.zalvetix.townlaboursecurity.Web.handler.Face_fetureHandler;
import com.zalvetix.townlaboursecurity.Web.handler.GetBlockListHandler;
import com.zalvetix.townlaboursecurity.Web.handler.GetEventsHandler;
import com.zalvetix.townlaboursecurity.Web.handler.GetFlatListHandler;
import com.zalvetix.townlaboursecurity.Web.handler.GetRegularVisitorHandler;
import com.zalvetix.townlaboursecurity.Web.handler.GetSocietySlotHandler;
import com.zalvetix.townlaboursecurity.Web.handler.GetSocietySlotHandlerimplement;
import com.zalvetix.townlaboursecurity.Web.handler.GetSocietyUsersHandler;
import com.zalvetix.townlaboursecurity.Web.handler.GetVisitorByMobileHandler;
import com.zalvetix.townlaboursecurity.Web.handler.GetVisitorCategoryHandler;
import com.zalvetix.townlaboursecurity.Web.handler.GuestListHandler;
import com.zalvetix.townlaboursecurity.Web.handler.HistoryHandler;
import com.zalvetix.townlaboursecurity.Web.handler.HistoryHandlerCheckout;
import com.zalvetix.townlaboursecurity.Web.handler.InsertRegularMemberHandler;
import com.zalvetix.townlaboursecurity.Web.handler.LoginHandler;
import com.zalvetix.townlaboursecurity.Web.handler.LogoutHandler;
import com.zalvetix.townlaboursecurity.Web.handler.MailSendHandler;
import com.zalvetix.townlaboursecurity.Web.handler.OtpSendHandler;
import com.zalvetix.townlaboursecurity.Web.handler.ReportHandler;
import com.zalvetix.townlaboursecurity.Web.handler.UnBookSocietySlotHandler;
import com.zalvetix.townlaboursecurity.Web.handler.VerifyOtpHandler;
import com.zalvetix.townlaboursecurity.Web.handler.VerifyQRHandler;
import com.zalvetix.townlaboursecurity.Web.handler.VisitorInfoHandler;
import com.zalvetix.townlaboursecurity.Web.handler.VisitorInfoMobileHandler;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.AddRegularVisiterResponse;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.FlatDetail;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.FlatDetailResponse;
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
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.model.GuardList;
import com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.presenter.SosResp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the two Retrofit services and the shared OkHttpClient; an instance must exist before any
 * request method is called, and building one reads SharedPref, so SharedPref must already be set
 * up at that point.
 */
public class WebServices {

    /**
     * Set to this in the constructor, so it always points at the most recently built instance;
     * building a second WebServices replaces the reference the rest of the app sees.
     */
    public static WebServices mInstance;

    /**
     * Retrofit service bound to Constants.LIVE_BASE_URL; every request method except face_feture
     * and face_fature_classify goes through it.
     */
    private final Api api;
    /**
     * Second Retrofit service over the same Api interface but bound to Constants.FACE_BASE_URL;
     * only face_feture and face_fature_classify use it, so the face endpoints must be reachable at
     * that host.
     */
    private final Api api_facefeture;
    /**
     * One client is shared by both Retrofit services, so both get the same timeouts, logging
     * interceptor and connection pool.
     */
    private final OkHttpClient client;

    /**
     * Country code sent as a text part with most requests; the initial 1 is replaced in the
     * constructor, and most methods re-read it from SharedPref so a country change made after
     * construction is picked up on the next call.
     */
    int country=1;


    public WebServices() {
        // Publishes the instance before the services are built; callers reading mInstance during
        // construction would see fields that are still unset.
        mInstance = this;
        // Reads the stored country once so methods that use the field without refreshing it, such
        // as insertRegularMember, still send a value taken from SharedPref.
        country =SharedPref.getInstance().getInt(Constants.COUNTRY);

        HttpLoggingInterceptor intercepter = new HttpLoggingInterceptor();
        // BASIC level logs only the request line and the response status line with timing, not
        // headers or bodies, so passwords and images in multipart bodies are not written to the
        // log by this interceptor.
        intercepter.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Connect, read and write each time out after 60 seconds; a stalled upload or a server
        // that sends nothing for 60 seconds ends in onFailure and so in the handler's
        // onServerError.
        client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).addInterceptor(intercepter).build();
        // Lenient parsing lets Gson accept JSON that strict mode would reject, such as unquoted
        // names, so a slightly malformed reply still converts instead of failing in onFailure.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // The callback executor posts onResponse and onFailure to the main looper, so every
        // handler method below runs on the UI thread and can touch views directly, but must not
        // block.
        api = new Retrofit.Builder()
                .baseUrl(Constants.LIVE_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(Api.class);
        // Uses the same Gson and client as api, so leniency, timeouts and logging are identical
        // for the face endpoints.
        api_facefeture = new Retrofit.Builder()
                .baseUrl(Constants.FACE_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(Api.class);

    }

    /**
     * Unlike most methods here, the access token is taken as an argument rather than read from
     * SharedPref, since before login there may be no stored token; the four text fields are sent
     * in the order username, password, device id, device token.
     */
    public void loginUser(String accessToken, String username, String password, String
                          deviceID, String deviceToken, final LoginHandler handler) {
        // Every text field is wrapped as a RequestBody with media type multipart/form-data; the
        // part names come from the annotations on the Api method, so only the argument order here
        // matters.
        RequestBody username1 = RequestBody.create(MediaType.parse("multipart/form-data"), username);
        RequestBody password1 = RequestBody.create(MediaType.parse("multipart/form-data"), password);
        RequestBody deviceID1 = RequestBody.create(MediaType.parse("multipart/form-data"), deviceID);
        RequestBody deviceToken1 = RequestBody.create(MediaType.parse("multipart/form-data"), deviceToken);

        Call<LoginResponse> loginRequestCall = api.loginResponse(accessToken,username1,password1, deviceID1, deviceToken1);
        loginRequestCall.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Retrofit leaves body() null when the HTTP status is not 2xx or the body is
                // empty, so this branch reports response.message(), the HTTP reason phrase,
                // instead of a server message.
                if (response.body() != null) {
                    // The 200 checked here is the status field inside the JSON body, not the HTTP
                    // code; an HTTP 200 reply whose JSON status is, for example, 401 still goes to
                    // onError with the body's message.
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        handler.onError(response.body().getMessage());
                    }
                } else {
                    handler.onError(response.message());
                }

            }
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // onFailure covers network errors, timeouts and conversion errors; t.getMessage()
                // can be null, so the handler may receive null.
                handler.onServerError(t.getMessage());
            }
        });
    }

    /**
     * Fetches the flats for a block and tower, optionally filtered by name; all three strings must
     * be non-null, and an empty string is sent as an empty part.
     */
    public void getFlatList(String BlockId, String TowerId, String name, final GetFlatListHandler handler) {
        // Re-reads the country so a value changed since construction is sent; the field is
        // overwritten as a side effect, which later methods also rely on.
        country =SharedPref.getInstance().getInt(Constants.COUNTRY);
        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"),String.valueOf(country));
        RequestBody BlockId1 = RequestBody.create(MediaType.parse("multipart/form-data"), BlockId);
        RequestBody TowerId1 = RequestBody.create(MediaType.parse("multipart/form-data"), TowerId);
        RequestBody name1 = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        // Argument order must match Api.getFlatList: token, country, block, tower, name.
        Call<GetFlatsList> flatsLists = api.getFlatList(accessToken,country1, BlockId1, TowerId1, name1);
        flatsLists.enqueue(new Callback<GetFlatsList>() {
            @Override
            public void onResponse(Call<GetFlatsList> call, Response<GetFlatsList> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        handler.onError(response.body().getMessage());
                    }
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<GetFlatsList> call, Throwable t) {

                handler.onServerError(t.getMessage());

            }
        });
    }
    /**
     * Loads a page of visit history filtered by date range, flat, list type and vehicle number;
     * page number and size are ints turned into text, so page 2 of size 20 is sent as the parts
     * "2" and "20".
     */
    public void getHistory(int pagenumber,int pagesize,String datafrom,String datato,String flatNumber,String listtype,String vechilNumber,final HistoryHandler handler){
        // Logs the paging values at error level under the tag test, which shows in logcat even
        // with lower levels filtered out.
        Log.e("test",pagenumber+" "+pagesize);
        country =SharedPref.getInstance().getInt(Constants.COUNTRY);
        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"),String.valueOf(country));
        RequestBody pagenumber1 = RequestBody.create(MediaType.parse("multipart/form-data"),String.valueOf(pagenumber));
        RequestBody pagesize1 = RequestBody.create(MediaType.parse("multipart/form-data"),String.valueOf(pagesize));
        RequestBody datafrom1 = RequestBody.create(MediaType.parse("multipart/form-data"), datafrom);
        RequestBody datato1 = RequestBody.create(MediaType.parse("multipart/form-data"), datato);
        RequestBody flatNumber1 = RequestBody.create(MediaType.parse("multipart/form-data"), flatNumber);
        RequestBody listtype1 = RequestBody.create(MediaType.parse("multipart/form-data"), listtype);
        RequestBody vechilNumber1 = RequestBody.create(MediaType.parse("multipart/form-data"), vechilNumber);

        // Nine parts after the token in a fixed order; swapping two String arguments here compiles
        // but sends the wrong filter values.
        Call<HistoryResponse> visitorList = api.getHistory(accessToken,country1,pagenumber1,pagesize1,datafrom1,datato1,flatNumber1,listtype1,vechilNumber1);
        visitorList.enqueue(new Callback<HistoryResponse>() {
            @Override
            public void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        // A non-200 status is reported as the fixed text "No Data" rather than the
                        // server's message, so the screen cannot tell an empty result from another
                        // server-side error.
                        handler.onError("No Data");
                    }
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<HistoryResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });
    }

    /**
     * Requests the list of blocks for a society; Type selects which list the server returns and is
     * passed through unchanged.
     */
    public void getBlockList(String societyId, String Type, final GetBlockListHandler handler) {
        country =SharedPref.getInstance().getInt(Constants.COUNTRY);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"),String.valueOf(country));
        // The society id is held in a local named userId but is sent as the society value, second
        // after country in the Api call.
        RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"), societyId);
        RequestBody listType = RequestBody.create(MediaType.parse("multipart/form-data"), Type);


        // Order is token, country, society id, list type.
        Call<GetBlokList> baseList = api.getBlockList(accessToken,country1, userId, listType);
        baseList.enqueue(new Callback<GetBlokList>() {
            @Override
            public void onResponse(Call<GetBlokList> call,
                                   Response<GetBlokList> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        handler.onError(response.body().getMessage());
                    }
                } else {
                    handler.onError(response.message());
                }
            }


            @Override
            public void onFailure(Call<GetBlokList> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });

    }




    /**
     * Registers a walk-in visitor with up to three photos; every String must be non-null because
     * RequestBody.create is called on each, while any of the three Files may be null.
     */
    public void addVisitor(String Name, String mobNo, String email, String purpose, String company, String flatno, String blockno, String vehicalID, String visitorBy, File image, File image1, File image2, final AddVisitorHandler handler) {
        country =SharedPref.getInstance().getInt(Constants.COUNTRY);

        // Three optional photo parts; each stays null when its File is null, and Retrofit leaves a
        // null part out of the multipart body, so one, two or three photos can be sent.
        MultipartBody.Part part=null,part1 = null,part2 = null;
        if (image != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image);
            // image is sent under the form name image, image1 under image1 and image2 under
            // image2; the File name becomes the part's filename.
            part1 = MultipartBody.Part.createFormData("image", image.getName(), requestBody);
        }
        if (image1 != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image1);
            part2 = MultipartBody.Part.createFormData("image1", image1.getName(), requestBody);
        }
        if (image2 != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image2);
            part = MultipartBody.Part.createFormData("image2", image2.getName(), requestBody);
        }


        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody Name1 = RequestBody.create(MediaType.parse("multipart/form-data"), Name);
        RequestBody mobNo1 = RequestBody.create(MediaType.parse("multipart/form-data"), mobNo);
        RequestBody email1 = RequestBody.create(MediaType.parse("multipart/form-data"), email);
        RequestBody company1 = RequestBody.create(MediaType.parse("multipart/form-data"), company);
        RequestBody purpose1 = RequestBody.create(MediaType.parse("multipart/form-data"), purpose);
        RequestBody flatno1 = RequestBody.create(MediaType.parse("multipart/form-data"), flatno);
        RequestBody blockno1 = RequestBody.create(MediaType.parse("multipart/form-data"), blockno);
        RequestBody vehicalID1 = RequestBody.create(MediaType.parse("multipart/form-data"), vehicalID);
        RequestBody visitorBy1 = RequestBody.create(MediaType.parse("multipart/form-data"), visitorBy);
        // Country is re-read just above, so this part reflects the current stored value, for
        // example "2" if SharedPref holds 2.
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"),String.valueOf(country));


        // The photo parts are passed last in the order image, image1, image2, matching their form
        // names regardless of the local variable names.
        Call<AddVisitorResponse1> addResponseCall = api.addVisitor(
                accessToken,country1, Name1, mobNo1, email1, purpose1, company1,
                flatno1,blockno1, vehicalID1, visitorBy1,
                part1, part2, part);

        addResponseCall.enqueue(new Callback<AddVisitorResponse1>() {
            @Override
            public void onResponse(Call<AddVisitorResponse1> call, Response<AddVisitorResponse1> response) {
                // Null body is checked first so the status lookup below never runs on null.
                if (response.body() == null) {
                    handler.onError(response.message());
                } else if (response.body().getStatus()==200){
                    handler.onSuccess(response.body());
                }else
                    handler.onError(response.body().getUserId());
            }

            @Override
            public void onFailure(Call<AddVisitorResponse1> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });
    }
    /**
     * Registers a visitor against one or more flats with a validity window, host details and up to
     * four photos; the government-id photo and three face photos are optional, all Strings must be
     * non-null.
     */
    public void addVisitorById(String mobileno, String dialcode, String name, String email, String type,
                               File image,String purpose, String company,List<FlatDetail> flatlist,
                               String fromdate,String tilldate,String vehicalno,String remark,
                               String companyId,String visitorType,
                               String hostname,String hostmob,
                               String classify,
                               String isVisitorCardReq,File image1, File image2, File image3,final AddVisitorHandler handler){
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        // Converts each FlatDetail to a FlatDetailResponse carrying only its flat and tower, so
        // the JSON sent holds just those two values per flat.
        List<FlatDetailResponse> flatDetails=new ArrayList<>();
       // A null or empty flat list leaves flatDetails empty, so the server receives the JSON text
       // [] rather than no part.
       if (flatlist!=null) {

           if (flatlist.size()>0){

               for (int i=0;i<flatlist.size();i++){
                   flatDetails.add(new FlatDetailResponse(flatlist.get(i).getFlat(), flatlist.get(i).getTower()));
               }
           }

       }


        // Gson serializes the whole list to one JSON string sent as a single text part; two flats
        // produce a JSON array of two objects in the list's order.
        String flatList=new Gson().toJson(flatDetails);
        String token = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody name1 = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody email1 = RequestBody.create(MediaType.parse("multipart/form-data"), email);
        RequestBody mobileno1 = RequestBody.create(MediaType.parse("multipart/form-data"), mobileno);
        RequestBody dialcode1 = RequestBody.create(MediaType.parse("multipart/form-data"), dialcode);
        RequestBody type1 = RequestBody.create(MediaType.parse("multipart/form-data"), type);
        RequestBody company1 = RequestBody.create(MediaType.parse("multipart/form-data"), company);
        RequestBody purpose1 = RequestBody.create(MediaType.parse("multipart/form-data"), purpose);
        RequestBody flatlist1 = RequestBody.create(MediaType.parse("multipart/form-data"), flatList);
        // The host id is not a parameter; it is the society id read from SharedPref at call time.
        RequestBody hostId1 = RequestBody.create(MediaType.parse("multipart/form-data"), SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
        RequestBody tilldate1 = RequestBody.create(MediaType.parse("multipart/form-data"), tilldate);
        RequestBody fromdate1 = RequestBody.create(MediaType.parse("multipart/form-data"), fromdate);
        RequestBody vehicalno1 = RequestBody.create(MediaType.parse("multipart/form-data"), vehicalno);
        RequestBody companyName1 = RequestBody.create(MediaType.parse("multipart/form-data"), companyId);
        RequestBody visitorType1 = RequestBody.create(MediaType.parse("multipart/form-data"), visitorType);
        RequestBody hostName1 = RequestBody.create(MediaType.parse("multipart/form-data"), hostname);
        RequestBody hostMobile1 = RequestBody.create(MediaType.parse("multipart/form-data"), hostmob);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"),String.valueOf(country));
        RequestBody classify1 = RequestBody.create(MediaType.parse("multipart/form-data"), classify);
        RequestBody isvisitorCardReq= RequestBody.create(MediaType.parse("multipart/form-data"), isVisitorCardReq);

        // The stored VISITOR_MATCH flag is sent as "1" when true and "0" when false or unset, per
        // SharedPref's getBoolean default.
        RequestBody visitorMatch = RequestBody.create(MediaType.parse("multipart/form-data"), SharedPref.getInstance().getBoolean(Constants.VISITOR_MATCH)?"1":"0");


        // govIdPart carries the image argument under the form name imagProfileData; image1, image2
        // and image3 map to the names image, image1 and image2, so the File parameters are shifted
        // by one against the form names.
        MultipartBody.Part part1 = null, part2 = null, part3 = null, govIdPart = null;
        if (image != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image);
            // The form name imagProfileData is spelled as the server expects; changing it changes
            // which field the server reads.
            govIdPart = MultipartBody.Part.createFormData("imagProfileData", image.getName(), requestBody);
        }
        if (image1 != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image1);
            part1 = MultipartBody.Part.createFormData("image", image1.getName(), requestBody);
        }
        if (image2 != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image2);
            part2 = MultipartBody.Part.createFormData("image1", image2.getName(), requestBody);
        }
        if (image3 != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image3);
            part3 = MultipartBody.Part.createFormData("image2", image3.getName(), requestBody);
        }


        // Here the access token is passed fourth as a plain String rather than first, so the
        // argument order must follow Api.addVisitorById exactly; the three face photo parts come
        // last.
        Call<AddVisitorResponse1> addResponseCall= api.addVisitorById(mobileno1,dialcode1,name1,token,email1,
                type1,govIdPart, purpose1, company1, flatlist1,country1,visitorMatch,
                fromdate1,tilldate1,vehicalno1,hostId1,companyName1,visitorType1,hostName1,
                hostMobile1,classify1,isvisitorCardReq,
                part1, part2, part3);


        addResponseCall.enqueue(new Callback<AddVisitorResponse1>() {
            @Override
            public void onResponse(Call<AddVisitorResponse1> call, Response<AddVisitorResponse1> response) {
                if (response.body()!=null){
                    // Any status other than 200 produces the fixed text "Something went wrong",
                    // discarding the server's message.
                    if (response.body().getStatus()==200){
                        handler.onSuccess(response.body());
                    }else
                        handler.onError("Something went wrong");
                }else {
                    handler.onError(response.message());
                }

            }

            @Override
            public void onFailure(Call<AddVisitorResponse1> call, Throwable t) {

                handler.onServerError(t.getMessage());
            }
        });

    }

    /**
     * Checks a visitor out by QR code; the QR text, visitor id, checkout time and remarks must all
     * be non-null.
     */
    public void scanCheckOut(String visitorid,String qrcode,String checkouttime,String remarks,final AddVisitorHandler handler){
        // A local country is declared here, so the shared field is not updated by this method,
        // unlike most others.
        int country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        String token1 = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody visitorid1 = RequestBody.create(MediaType.parse("multipart/form-data"), visitorid);
        RequestBody qrcode1 = RequestBody.create(MediaType.parse("multipart/form-data"), qrcode);
        RequestBody time1 = RequestBody.create(MediaType.parse("multipart/form-data"), checkouttime);
        RequestBody remarks1 = RequestBody.create(MediaType.parse("multipart/form-data"), remarks);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"),String.valueOf(country));
        // QR code is passed before visitor id, the reverse of the parameter order, then time,
        // remarks and country last.
        Call<AddVisitorResponse1> scanCheckOut = api.scanOfCheckOut(token1, qrcode1,visitorid1,time1,remarks1,country1);
        scanCheckOut.enqueue(new Callback<AddVisitorResponse1>() {
            @Override
            public void onResponse(Call<AddVisitorResponse1> call, Response<AddVisitorResponse1> response) {
                // Same mapping as addVisitorById: a non-200 status yields the fixed text
                // "Something went wrong".
                if (response.body()!=null){
                    if (response.body().getStatus()==200){
                        handler.onSuccess(response.body());
                    }else
                        handler.onError("Something went wrong");
                }else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<AddVisitorResponse1> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });
    }


    /**
     * Sends the same multipart layout as addRegularVisitor to the same Api.addRegularVisitor
     * endpoint, with up to three photos and two document images, each optional.
     */
    public void updateRegularVisitor(String sid, String name, String mobileNo, String town_tower, List<FlatDetail> flatDetails,String profType,File image, File image1, File image2,

                                     File imagedoc1,
                                     File imagedoc2, final AddRegularVisterHandler handler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);
        // Five optional parts: image, image1 and image2 for photos, imagedoc1 and imagedoc2 for
        // documents; a null File leaves its part out.
        MultipartBody.Part part1 = null, part2 = null, part3 = null, part4 = null, part5 = null;
        if (image != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image);
            part1 = MultipartBody.Part.createFormData("image", image.getName(), requestBody);
        }
        if (image1 != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image1);
            part2 = MultipartBody.Part.createFormData("image1", image1.getName(), requestBody);
        }
        if (image2 != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image2);
            part3 = MultipartBody.Part.createFormData("image2", image2.getName(), requestBody);
        }

        if (imagedoc1 != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imagedoc1);
            part4 = MultipartBody.Part.createFormData("imagedoc1", imagedoc1.getName(), requestBody);
        }
        if (imagedoc2 != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imagedoc2);
            part5 = MultipartBody.Part.createFormData("imagedoc2", imagedoc2.getName(), requestBody);
        }

        String token = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody sid1 = RequestBody.create(MediaType.parse("multipart/form-data"), sid);
        RequestBody name1 = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody town_tower1 = RequestBody.create(MediaType.parse("multipart/form-data"), town_tower);
        RequestBody mobileNo1 = RequestBody.create(MediaType.parse("multipart/form-data"), mobileNo);

        // The caller's FlatDetail list is serialized as it is, so the JSON carries every field
        // Gson finds on FlatDetail; a null list gives the text null. The local is named deviceId
        // but holds this flat JSON.
        RequestBody deviceId = RequestBody.create(MediaType.parse("multipart/form-data"), new Gson().toJson(flatDetails));


        RequestBody propType = RequestBody.create(MediaType.parse("multipart/form-data"), profType);
        // The resident id sent is the logged-in user id from SharedPref, not a parameter.
        RequestBody residentId = RequestBody.create(MediaType.parse("multipart/form-data"), SharedPref.getInstance().getstring(Constants.USER_ID));
        RequestBody country2 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));
        // Logs the stored user id at error level on each call.
        Log.e("userid",SharedPref.getInstance().getstring(Constants.USER_ID));

        // Argument order is token, country, resident id, sid, name, mobile, town or tower, flat
        // JSON, property type, then the five file parts.
        Call<AddRegularVisiterResponse> insertRegularVisitorResponseCall = api.addRegularVisitor(token,
                country2, residentId, sid1, name1, mobileNo1, town_tower1,
                deviceId, propType, part1, part2, part3,
                part4, part5);
        insertRegularVisitorResponseCall.enqueue(new Callback<AddRegularVisiterResponse>() {
            @Override
            public void onResponse(Call<AddRegularVisiterResponse> call, Response<AddRegularVisiterResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        // A non-200 body reports its getUserId value as the error text, while
                        // addRegularVisitor reports getMessage for the same endpoint.
                        handler.onError(response.body().getUserId());
                    }
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<AddRegularVisiterResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });
    }
    /**
     * Adds a regular visitor for the listed flats; flatDetails must not be null because its size
     * is read directly, and an empty list sends the JSON text [].
     */
    public void addRegularVisitor(String sid, String name, String mobileNo, String town_tower, List<FlatDetail> flatDetails,String profType,File image, File image1, File image2,

                                        File imagedoc1,
                                        File imagedoc2, final AddRegularVisterHandler handler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        List<FlatDetailResponse> flatDetails1=new ArrayList<>();

        // Copies only flat and tower from each FlatDetail into FlatDetailResponse so the JSON
        // holds those two values per entry, for example two flats give an array of two objects.
        for(int i=0;i<flatDetails.size();i++){
            flatDetails1.add(new FlatDetailResponse(flatDetails.get(i).getFlat(),flatDetails.get(i).getTower()));

        }
        MultipartBody.Part part1 = null, part2 = null, part3 = null, part4 = null, part5 = null;
        if (image != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image);
            part1 = MultipartBody.Part.createFormData("image", image.getName(), requestBody);
        }
        if (image1 != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image1);
            part2 = MultipartBody.Part.createFormData("image1", image1.getName(), requestBody);
        }
        if (image2 != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image2);
            part3 = MultipartBody.Part.createFormData("image2", image2.getName(), requestBody);
        }

        if (imagedoc1 != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imagedoc1);
            part4 = MultipartBody.Part.createFormData("imagedoc1", imagedoc1.getName(), requestBody);
        }
        if (imagedoc2 != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imagedoc2);
            part5 = MultipartBody.Part.createFormData("imagedoc2", imagedoc2.getName(), requestBody);
        }

        String token = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody sid1 = RequestBody.create(MediaType.parse("multipart/form-data"), sid);
        RequestBody name1 = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody town_tower1 = RequestBody.create(MediaType.parse("multipart/form-data"), town_tower);
        RequestBody mobileNo1 = RequestBody.create(MediaType.parse("multipart/form-data"), mobileNo);

        // The converted list is the one serialized here, not the caller's list.
        RequestBody deviceId = RequestBody.create(MediaType.parse("multipart/form-data"), new Gson().toJson(flatDetails1));


        RequestBody propType = RequestBody.create(MediaType.parse("multipart/form-data"), profType);
        // Resident id comes from the stored user id at call time; if none is stored the part
        // carries whatever getstring returns for a missing key.
        RequestBody residentId = RequestBody.create(MediaType.parse("multipart/form-data"), SharedPref.getInstance().getstring(Constants.USER_ID));
        RequestBody country2 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));
        Log.e("userid",SharedPref.getInstance().getstring(Constants.USER_ID));

        Call<AddRegularVisiterResponse> insertRegularVisitorResponseCall = api.addRegularVisitor(token,
                country2, residentId, sid1, name1, mobileNo1, town_tower1,
                deviceId, propType, part1, part2, part3,
                part4, part5);
        insertRegularVisitorResponseCall.enqueue(new Callback<AddRegularVisiterResponse>() {
            @Override
            public void onResponse(Call<AddRegularVisiterResponse> call, Response<AddRegularVisiterResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        // Unlike updateRegularVisitor, the error text here is the server's
                        // message.
                        handler.onError(response.body().getMessage());
                    }
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<AddRegularVisiterResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });
    }

    /**
     * Registers a visitor for an event; eventid, name, mobile, email, town or tower, date of
     * birth, user id and number must be non-null, while the photo is optional. flatNo is accepted
     * but not placed in the request.
     */
    public void add_event_visitors(String eventid, String name,String mobileNo, String email, String town_tower,
                                   String setDob,String userId,String flatNo,
                                   String number, File image, final DeliveryResponsehandler handler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);
        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        MultipartBody.Part  part1 = null;
        if (image != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image);
            part1 = MultipartBody.Part.createFormData("image", image.getName(), requestBody);
        }
        RequestBody body11 = RequestBody.create(MediaType.parse("multipart/form-data"), eventid);
        RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody body3 = RequestBody.create(MediaType.parse("multipart/form-data"), mobileNo);
        RequestBody body4 = RequestBody.create(MediaType.parse("multipart/form-data"), email);
        // This part is always the empty string, taking the place the flat value would occupy in
        // the Api call.
        RequestBody body5 = RequestBody.create(MediaType.parse("multipart/form-data"),"");
        RequestBody body6 = RequestBody.create(MediaType.parse("multipart/form-data"), number);
        RequestBody body7 = RequestBody.create(MediaType.parse("multipart/form-data"), setDob);
        RequestBody body8 = RequestBody.create(MediaType.parse("multipart/form-data"), town_tower);
        RequestBody body9 = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        // residentId is the stored user id from SharedPref and is sent separately from the userId
        // argument.
        RequestBody residentId = RequestBody.create(MediaType.parse("multipart/form-data"), SharedPref.getInstance().getstring(Constants.USER_ID));
        RequestBody country2 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));
        Log.e("userid",SharedPref.getInstance().getstring(Constants.USER_ID));
        // Order is token, event id, name, mobile, country, resident id, email, town or tower, date
        // of birth, user id, the empty part, number, then the optional photo.
        Call<DeliveryResponse> insertRegularVisitorResponseCall = api.add_event_visitors(accessToken,
                body11, body2, body3, country2, residentId,
                body4, body8, body7, body9, body5,
                body6, part1);
        insertRegularVisitorResponseCall.enqueue(new Callback<DeliveryResponse>() {
            @Override
            public void onResponse(Call<DeliveryResponse> call, Response<DeliveryResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        // The error text for a non-200 body comes from getResult, not getMessage.
                        handler.onError(response.body().getResult());
                    }
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<DeliveryResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });
    }

    /**
     * Registers a delivery visitor for one or more flats with an optional photo; sid, name,
     * mobile, town or tower, date of birth, types, number and userid must be non-null.
     */
    public void addEdeliveryVisitor(String sid, String name, String mobileNo, String town_tower,
                                    String setDob,List<FlatDetail> flatDetails,String types,
                                    String number, File image, String userid, final DeliveryResponsehandler handler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        List<FlatDetailResponse> flatDetails1=new ArrayList<>();

        // When flatDetails is null the method returns before building any request, so neither the
        // server nor the handler hears anything; the caller's UI gets no callback in that case.
        if (flatDetails!=null){

            for(int i=0;i<flatDetails.size();i++){
                // Only flat and tower are copied into the JSON objects; an empty list still sends
                // the request with the text [].
                flatDetails1.add(new FlatDetailResponse(flatDetails.get(i).getFlat(),flatDetails.get(i).getTower()));

            }
        }else{
            return;
        }

        MultipartBody.Part  part1 = null;
        if (image != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image);
            part1 = MultipartBody.Part.createFormData("image", image.getName(), requestBody);
        }
        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);


        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), name);


        RequestBody body1 = RequestBody.create(MediaType.parse("multipart/form-data"), types);
        RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), number);
        RequestBody body3 = RequestBody.create(MediaType.parse("multipart/form-data"), mobileNo);
        RequestBody body4 = RequestBody.create(MediaType.parse("multipart/form-data"), setDob);
        RequestBody body8 = RequestBody.create(MediaType.parse("multipart/form-data"), town_tower);

        // The converted flat list travels as one JSON text part.
        RequestBody body5 = RequestBody.create(MediaType.parse("multipart/form-data"), new Gson().toJson(flatDetails1));
        RequestBody residentId = RequestBody.create(MediaType.parse("multipart/form-data"), SharedPref.getInstance().getstring(Constants.USER_ID));
        RequestBody country2 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));
        RequestBody body6 = RequestBody.create(MediaType.parse("multipart/form-data"), userid);
        RequestBody body7 = RequestBody.create(MediaType.parse("multipart/form-data"), sid);

        Log.e("userid", SharedPref.getInstance().getstring(Constants.USER_ID));
        // Order is token, sid, country, userid, resident id, name, mobile, town or tower, date of
        // birth, flat JSON, types, number, then the photo.
        Call<DeliveryResponse> insertRegularVisitorResponseCall = api.addeDeliverVisitor(accessToken,
                body7,country2,body6,residentId, body, body3, body8, body4, body5, body1,
                body2, part1);
        insertRegularVisitorResponseCall.enqueue(new Callback<DeliveryResponse>() {
            @Override
            public void onResponse(Call<DeliveryResponse> call, Response<DeliveryResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        // As in add_event_visitors, the error text comes from getResult.
                        handler.onError(response.body().getResult());
                    }
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<DeliveryResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });
    }

    /**
     * Asks the server to send a mail; the four strings are passed to Api.mailSend in the order to,
     * subject, msg, name after the token and country, whatever the local variable names suggest.
     */
    public void mailSend(String to, String subject,String msg,String name ,final MailSendHandler handler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));
        RequestBody from1 = RequestBody.create(MediaType.parse("multipart/form-data"), to);
        RequestBody to1 = RequestBody.create(MediaType.parse("multipart/form-data"), subject);
        RequestBody msg1 = RequestBody.create(MediaType.parse("multipart/form-data"), msg);
        RequestBody subject1 = RequestBody.create(MediaType.parse("multipart/form-data"), name);

        Call<MailSendResponse> contriResp = api.mailSend(accessToken,country1, from1, to1, msg1, subject1);
        contriResp.enqueue(new Callback<MailSendResponse>() {
            @Override
            public void onResponse(Call<MailSendResponse> call, Response<MailSendResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        // A non-200 body forwards the server's message.
                        handler.onError(response.body().getMessage());
                    }
                } else {
                    handler.onError(response.message());
                }
            }


            @Override
            public void onFailure(Call<MailSendResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });
    }

    /**
     * Removes a flat link identified by sid and uid; it reuses the logout response type and
     * handler, so the caller receives a LogOutResponse on success.
     */
    public void deleteflatDetail(String sid, String uid,final LogoutHandler handler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        RequestBody body1 = RequestBody.create(MediaType.parse("multipart/form-data"), sid);
        RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), uid);
        // Order is token, country, sid, uid.
        Call<LogOutResponse> call = api.deleteFlat(accessToken,country1, body1, body2);
        call.enqueue(new Callback<LogOutResponse>() {
            @Override
            public void onResponse(Call<LogOutResponse> call, Response<LogOutResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        handler.onError(response.body().getMessage());
                    }
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<LogOutResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });
    }

    /**
     * Logs the user out on the server; id and token are sent as form parts, while the stored
     * access token goes separately as the first argument.
     */
    public void logout(String id, String token,final LogoutHandler handler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        RequestBody body1 = RequestBody.create(MediaType.parse("multipart/form-data"), id);
        RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), token);
        // The call does not clear SharedPref; removing the stored token after success is left to
        // the handler.
        Call<LogOutResponse> call = api.logOut(accessToken,country1, body1, body2);
        call.enqueue(new Callback<LogOutResponse>() {
            @Override
            public void onResponse(Call<LogOutResponse> call, Response<LogOutResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        handler.onError(response.body().getMessage());
                    }
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<LogOutResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });
    }


    /**
     * Loads the delivery purpose categories for a society.
     */
    public void getpurposeCategory(String sid,final DeliveryHandler handler){
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody body1 = RequestBody.create(MediaType.parse("multipart/form-data"), sid);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        // Here sid comes before country, the reverse of most other calls.
        Call<DeliveryPurposeResponse> purposeCall = api.getPurposeCategory(accessToken, body1, country1);
        purposeCall.enqueue(new Callback<DeliveryPurposeResponse>() {
            @Override
            public void onResponse(Call<DeliveryPurposeResponse> call, Response<DeliveryPurposeResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {

                    handler.onSuccess(response.body());}
                    else
                    {
                        // A non-200 status reaches onError with an empty string, so the caller
                        // gets no message text to show.
                        handler.onError("");
                    }
                } else {
                    handler.onError(response.message());
                }


            }

            @Override
            public void onFailure(Call<DeliveryPurposeResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });

    }

    /**
     * Loads visitor purposes filtered by type for a society; the Api receives type, country, sid
     * in that order.
     */
    public void get_visitor_purpose(String sid,String type,final DeliveryHandler handler){
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), sid);
        RequestBody body0 = RequestBody.create(MediaType.parse("multipart/form-data"), type);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        Call<DeliveryPurposeResponse> purposeCall = api.get_visitor_purpose(accessToken, body0, country1, body2);
        purposeCall.enqueue(new Callback<DeliveryPurposeResponse>() {
            @Override
            public void onResponse(Call<DeliveryPurposeResponse> call, Response<DeliveryPurposeResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus()==200){

                        handler.onSuccess(response.body());

                    }else {
                        // A non-200 status is reported with the fixed text "No record found!".
                        handler.onError("No record found!");
                    }

                } else {

                    handler.onError(response.message());
                }


            }

            @Override
            public void onFailure(Call<DeliveryPurposeResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });

    }




    /**
     * Loads visitor categories; the single String argument, named body1, is the only filter sent
     * besides country.
     */
    public void getVisitorCategory(String body1, final GetVisitorCategoryHandler handler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), body1);
        Call<GetVisitorCategoryResponse> categoryCall = api.getVisitorCategory(accessToken,country1, body2);
        categoryCall.enqueue(new Callback<GetVisitorCategoryResponse>() {
            @Override
            public void onResponse(Call<GetVisitorCategoryResponse> call, Response<GetVisitorCategoryResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        // A non-200 body forwards the server's message.
                        handler.onError(response.body().getMessage());
                    }
                } else {
                    handler.onError(response.message());
                }


            }

            @Override
            public void onFailure(Call<GetVisitorCategoryResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });

    }




    /**
     * Adds a regular member using plain String arguments and the current value of the country
     * field; it neither reads the access token nor refreshes country, so the value sent is
     * whatever the constructor or the last other method stored.
     */
    public void insertRegularMember(String sid, String name, String mob, String email, String category, final InsertRegularMemberHandler handler) {
        // The int country and raw strings go straight to the Api method, which decides how they
        // are encoded.
        Call<InsertRegularMemberResponse> insertRegularMemberResponseCall = api.insertRegularMember(country, sid, name, mob, email, category);
        insertRegularMemberResponseCall.enqueue(new Callback<InsertRegularMemberResponse>() {
            @Override
            public void onResponse(Call<InsertRegularMemberResponse> call, Response<InsertRegularMemberResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        handler.onError(response.body().getMessage());
                    }
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<InsertRegularMemberResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });
    }

    /**
     * Fetches regular visitors for a society filtered by type, block and tower.
     */
    public void getRegularVisitor(String sid, String type, String block, String tower, final GetRegularVisitorHandler handler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody body1 = RequestBody.create(MediaType.parse("multipart/form-data"), sid);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), type);
        RequestBody body3 = RequestBody.create(MediaType.parse("multipart/form-data"), block);
        RequestBody body4 = RequestBody.create(MediaType.parse("multipart/form-data"), tower);
        // Order is token, sid, type, country, block, tower, with country in the middle.
        Call<GetRegularVisitorResponse> getRegularVisitorResponseCall = api.getRegularVisitor(accessToken, body1, body2,country1,body3,body4);
        getRegularVisitorResponseCall.enqueue(new Callback<GetRegularVisitorResponse>() {
            @Override
            public void onResponse(Call<GetRegularVisitorResponse> call, Response<GetRegularVisitorResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        // Both a non-200 body and a missing body go to onServerError here, not
                        // onError, so this handler's onError is never called from this method.
                        handler.onServerError("No record found!");
                    }
                } else {
                    handler.onServerError(response.message());
                }
            }

            @Override
            public void onFailure(Call<GetRegularVisitorResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });

    }

    /**
     * Records a visitor check-in; all nine strings must be non-null, including vendor and check-in
     * time.
     */
    public void checkInVisitor(String visitorid, String userid, String flatno,
                               String mobile, String purpose, String vehical,
                               String company,String vendor,String checkintime, final CheckInVisitorHandler handler) {

        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), visitorid);

        RequestBody body1 = RequestBody.create(MediaType.parse("multipart/form-data"), mobile);
        RequestBody body3 = RequestBody.create(MediaType.parse("multipart/form-data"), userid);
        RequestBody body4 = RequestBody.create(MediaType.parse("multipart/form-data"), flatno);
        RequestBody body5 = RequestBody.create(MediaType.parse("multipart/form-data"), company);
        RequestBody body6 = RequestBody.create(MediaType.parse("multipart/form-data"), vehical);
        RequestBody body7 = RequestBody.create(MediaType.parse("multipart/form-data"), purpose);
        RequestBody body8 = RequestBody.create(MediaType.parse("multipart/form-data"), vendor);
        RequestBody body10 = RequestBody.create(MediaType.parse("multipart/form-data"), checkintime);
        // The check-in time is sent right after country, then visitor id, user id, flat, mobile,
        // purpose, vehicle, company and vendor; the local names body to body10 do not follow that
        // order.
        Call<CheckInVisitorResponse> checkInVisitorResponseCall = api.checkInVisitor(accessToken,country1, body10, body, body3, body4, body1, body7, body6,body5
        ,body8);
        checkInVisitorResponseCall.enqueue(new Callback<CheckInVisitorResponse>() {
            @Override
            public void onResponse(Call<CheckInVisitorResponse> call, Response<CheckInVisitorResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        handler.onError(response.body().getMessage());
                    }
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<CheckInVisitorResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });
    }

    /**
     * Records a visitor check-out with the visitor's name, mobile, user id, flat, a value passed
     * as q, the checkout time and host name.
     */
    public void checkOutVisitor( String visitorid,String name,String mobile,String userid,
                                 String flatno,String q,String checkout,String hostname, final CheckOutVisitorHandler
                                         handler) {

        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), visitorid);
        RequestBody body10 = RequestBody.create(MediaType.parse("multipart/form-data"), q);
        RequestBody body11 = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody body12 = RequestBody.create(MediaType.parse("multipart/form-data"), mobile);
        RequestBody body13 = RequestBody.create(MediaType.parse("multipart/form-data"), userid);
        RequestBody body14 = RequestBody.create(MediaType.parse("multipart/form-data"), flatno);
        RequestBody body15 = RequestBody.create(MediaType.parse("multipart/form-data"), checkout);
        RequestBody body16 = RequestBody.create(MediaType.parse("multipart/form-data"), hostname);

        // Order is token, country, visitor id, name, mobile, user id, flat, q, checkout time, host
        // name.
        Call<CheckOutVisitorResponse> checkOutVisitorResponseCall = api.checkOutVisitor(accessToken,country1, body, body11, body12, body13, body14, body10,body15
        ,body16);
        checkOutVisitorResponseCall.enqueue(new Callback<CheckOutVisitorResponse>() {
            @Override
            public void onResponse(Call<CheckOutVisitorResponse> call, Response<CheckOutVisitorResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        handler.onError(response.body().getMessage());
                    }
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<CheckOutVisitorResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });
    }

    /**
     * Fetches the event list; the handler parameter shares its type's name, so GetEventsHandler
     * inside this method refers to the argument.
     */
    public void getEventList(final String sid, final String sid1, final GetEventsHandler GetEventsHandler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        // sid2 carries the country, sid4 the first id and sid3 the second, and they are passed as
        // country, sid, sid1.
        RequestBody sid2 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));
        RequestBody sid3 = RequestBody.create(MediaType.parse("multipart/form-data"), sid1);
        RequestBody sid4 = RequestBody.create(MediaType.parse("multipart/form-data"),sid);

        Call<EventListResponse> getList = api.eventList(accessToken,sid2, sid4, sid3);
        getList.enqueue(new Callback<EventListResponse>() {
            @Override
            public void onResponse(Call<EventListResponse> call, Response<EventListResponse> response) {
                // Null body is tested first, then the JSON status, giving the same three outcomes
                // as the nested form used elsewhere.
                if (response.body() == null) {
                    GetEventsHandler.onError(response.message());
                } else if (response.body().getStatus() == 200) {
                    GetEventsHandler.onSuccess(response.body());
                } else {
                    GetEventsHandler.onError(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<EventListResponse> call, Throwable t) {
                GetEventsHandler.onServerError(t.getMessage());
            }
        });

    }



    /**
     * Looks up visitor details by name and flat; the flat number is held in a local named sid and
     * sent last.
     */
    public void getVisitorInfo(String visitorName, String flatNo, final VisitorInfoHandler handler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        RequestBody body1 = RequestBody.create(MediaType.parse("multipart/form-data"), visitorName);
        RequestBody sid = RequestBody.create(MediaType.parse("multipart/form-data"), flatNo);

        Call<VisitorInfo> getList = api.getVisitorInfo(accessToken, country1,body1, sid);
        getList.enqueue(new Callback<VisitorInfo>() {
            @Override
            public void onResponse(Call<VisitorInfo> call, Response<VisitorInfo> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        handler.onError(response.body().getMessage());
                    }
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<VisitorInfo> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });

    }

    /**
     * Looks up a visitor by mobile number and name within the society stored in SharedPref.
     */
    public void getVisitorInfoFromMobile(String visitorMobile, String name, final VisitorInfoMobileHandler  handler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        RequestBody body1 = RequestBody.create(MediaType.parse("multipart/form-data"), visitorMobile);
        RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        // The society id is read at call time, so it reflects the currently stored society.
        RequestBody body3 = RequestBody.create(MediaType.parse("multipart/form-data"), SharedPref.getInstance().getstring(Constants.SOCIETY_ID));


        Call<VisitorInfoMobile> getList = api.getVisitorInfoFromMobile(accessToken, country1,body1, body2,body3);
        getList.enqueue(new Callback<VisitorInfoMobile>() {
            @Override
            public void onResponse(Call<VisitorInfoMobile> call, Response<VisitorInfoMobile> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        handler.onError(response.body().getMessage());
                    }
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<VisitorInfoMobile> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });


    }

    /**
     * Fetches the guest list for a block, tower and date filtered by status.
     */
    public void getGuestList(String block, String tower, String date, final String status, final GuestListHandler handler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        RequestBody body1 = RequestBody.create(MediaType.parse("multipart/form-data"), block);
        RequestBody sid = RequestBody.create(MediaType.parse("multipart/form-data"), tower);
        RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), date);
        RequestBody body5 = RequestBody.create(MediaType.parse("multipart/form-data"), status);
        // Order is token, country, block, tower, date, status.
        Call<GuestListResponse> getList = api.getGuestList(accessToken, country1,body1, sid, body2, body5);
        getList.enqueue(new Callback<GuestListResponse>() {
            @Override
            public void onResponse(Call<GuestListResponse> call, Response<GuestListResponse> response) {
                if (response.body() == null) {
                    handler.onError(response.message());
                } else if (response.body().getStatus() == 200) {
                    handler.onSuccess(response.body());
                } else {
                    handler.onError(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GuestListResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });


    }


    /**
     * Verifies a visitor against a block and flat; the block value is held in a local named sid.
     */
    public void verifyOtp(String visitorid, String blockno, String flatno, final VerifyOtpHandler handler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        RequestBody body1 = RequestBody.create(MediaType.parse("multipart/form-data"), visitorid);
        RequestBody sid = RequestBody.create(MediaType.parse("multipart/form-data"), blockno);
        RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), flatno);

        // Order is token, country, visitor id, block, flat.
        Call<VerifyOtpResponse> getList = api.verifyOtp(accessToken, country1,body1, sid, body2);
        getList.enqueue(new Callback<VerifyOtpResponse>() {
            @Override
            public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                if (response.body() == null) {
                    handler.onError(response.message());
                } else if (response.body().getStatus() == 200) {
                    handler.onSuccess(response.body());
                } else {
                    handler.onError(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });

    }

    /**
     * Fetches the slots for a block; listType chooses which slot list the server returns.
     */
    public void getSocietySlot(String listType, String block, final GetSocietySlotHandler getSocietySlotHandler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        RequestBody block1 = RequestBody.create(MediaType.parse("multipart/form-data"), block);
        RequestBody listType1 = RequestBody.create(MediaType.parse("multipart/form-data"), listType);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        String accesstoken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        Call<SocietySlot> societySlotCall = api.getSocietySlot(accesstoken, country1, listType1, block1);
        societySlotCall.enqueue(new Callback<SocietySlot>() {
            @Override
            public void onResponse(Call<SocietySlot> call, Response<SocietySlot> response) {
                if (response.body() == null) {
                    getSocietySlotHandler.onError(response.message());
                } else if (response.body().getStatus() == 200) {
                    // The success callback on this handler is spelled onSucess.
                    getSocietySlotHandler.onSucess(response.body());
                } else {
                    // A non-200 body reports the HTTP reason phrase, not the body's message, so
                    // the server's own text is not shown.
                    getSocietySlotHandler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<SocietySlot> call, Throwable t) {
                getSocietySlotHandler.onServerError(t.getMessage());
            }
        });

    }

    /**
     * Books a slot for a block on a date for a user and flat with a status and remark; the handler
     * is not declared final but is effectively final, which the anonymous callback requires.
     */
    public void BookSocietySlot(String block, String slotid, String date, String userid, String status,
            String remark,String flatno,BookSocietySlotHandler bookSocietySlotHandler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        RequestBody slotid1 = RequestBody.create(MediaType.parse("multipart/form-data"), slotid);
        RequestBody userid1 = RequestBody.create(MediaType.parse("multipart/form-data"), userid);
        RequestBody status1 = RequestBody.create(MediaType.parse("multipart/form-data"), status);
        RequestBody remark1 = RequestBody.create(MediaType.parse("multipart/form-data"), remark);
        RequestBody flatno1 = RequestBody.create(MediaType.parse("multipart/form-data"), flatno);
        RequestBody block1 = RequestBody.create(MediaType.parse("multipart/form-data"), block);
        RequestBody date1 = RequestBody.create(MediaType.parse("multipart/form-data"), date);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));
        String accesstoken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);

        // Order is token, country, block, slot id, date, user id, status, remark, flat, which
        // differs from the parameter order.
        Call<BookSocitySlot> bookSocitySlotCall = api.BookSocietySlot(accesstoken,country1, block1, slotid1, date1,userid1, status1, remark1, flatno1);
        bookSocitySlotCall.enqueue(new Callback<BookSocitySlot>() {
            @Override
            public void onResponse(Call<BookSocitySlot> call, Response<BookSocitySlot> response) {
                if (response.body() == null) {
                    bookSocietySlotHandler.onError(response.message());
                } else if (response.body().getStatus() == 200) {
                    bookSocietySlotHandler.onSucess(response.body());
                } else {
                    bookSocietySlotHandler.onError(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BookSocitySlot> call, Throwable t) {
                bookSocietySlotHandler.onServerError(t.getMessage());
            }
        });
    }

    /**
     * Releases a booked slot for a block; it reuses the BookSocitySlot response type, so the
     * handler receives the same model as after booking.
     */
    public void UnBookSocitySlot(String slotid, String blockid,UnBookSocietySlotHandler unBookSocietySlotHandler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        RequestBody slotid1 = RequestBody.create(MediaType.parse("multipart/form-data"), slotid);
        RequestBody blockid2 = RequestBody.create(MediaType.parse("multipart/form-data"), blockid);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        String accesstoken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        // Order is token, country, slot id, block id.
        Call<BookSocitySlot> unbookSocitySlotCall = api.UnBookSocitySlot(accesstoken,country1, slotid1, blockid2);
        unbookSocitySlotCall.enqueue(new Callback<BookSocitySlot>() {
            @Override
            public void onResponse(Call<BookSocitySlot> call, Response<BookSocitySlot> response) {
                if (response.body() == null) {
                    unBookSocietySlotHandler.onError(response.message());
                } else if (response.body().getStatus() == 200) {
                    unBookSocietySlotHandler.onSucess(response.body());
                } else {
                    unBookSocietySlotHandler.onError(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BookSocitySlot> call, Throwable t) {
                unBookSocietySlotHandler.onServerError(t.getMessage());
            }
        });
    }

    /**
     * Fetches booked slots for a society; islistype is passed through as the list selector.
     */
    public void GetSocietySlot(String sid, String islistype, final GetSocietySlotHandlerimplement getSocietySlotHandler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        RequestBody body1 = RequestBody.create(MediaType.parse("multipart/form-data"), sid);
        RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), islistype);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        String accesstoken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        Call<BookedSocity> bookedSocityCall = api.GetSocietySlot(accesstoken,country1, body1, body2);
        bookedSocityCall.enqueue(new Callback<BookedSocity>() {
            @Override
            public void onResponse(Call<BookedSocity> call, Response<BookedSocity> response) {
                // Success here is decided by the HTTP status being 2xx, not by a status field, so
                // the handler can receive a body with any server status, or null if the 2xx reply
                // had no body.
                if (response.isSuccessful()) {
                    getSocietySlotHandler.onSuccessGetSocety(response.body());
                } else {
                    getSocietySlotHandler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<BookedSocity> call, Throwable t) {
                getSocietySlotHandler.onServerError(t.getMessage());
            }
        });
    }


    /**
     * Sends up to three face images with a visitor id to the face service rather than the main
     * backend; any of the Files may be null.
     */
    public void face_feture(File image, File image1, File image2, String visitorId,final Face_fetureHandler handler) {
        MultipartBody.Part part1 = null, part2 = null, part3 = null;
        if (image != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image);
            // All three images use the same form name file, so the server receives one repeated
            // field with up to three files in the order image, image1, image2.
            part1 = MultipartBody.Part.createFormData("file", image.getName(), requestBody);
        }
        if (image1 != null)
        {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image1);
            part2 = MultipartBody.Part.createFormData("file", image1.getName(), requestBody);
        }
        if (image2 != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image2);
            part3 = MultipartBody.Part.createFormData("file", image2.getName(), requestBody);
        }
        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

         // The country field is passed as an int without re-reading SharedPref, so it carries the
         // value left by the last method that refreshed it; the visitor id goes as a plain String.
         Call<FaceFetureResponse> getList = api_facefeture.face_fature(
                accessToken,  country,visitorId,
                part1, part2,
                part3);
        getList.enqueue(new Callback<FaceFetureResponse>() {
            @Override
            public void onResponse(Call<FaceFetureResponse> call, Response<FaceFetureResponse> response) {


                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {

                        handler.onSuccess(response.body());
                    } else {
                        // A non-200 body reports the HTTP reason phrase rather than a body
                        // message.
                        handler.onError(response.message());
                    }
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<FaceFetureResponse> call, Throwable t) {

                handler.onServerError(t.getMessage());
            }
        });


    }

    /**
     * Sends one face image to the face service for classification and receives a list of results.
     */
    public void face_fature_classify(File image, final ClassifyHandler handler) {
        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        MultipartBody.Part part1 = null;

        if (image != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image);
            // Uses the same form name file as face_feture; a null image leaves the part out and
            // the request carries only the token and country.
            part1 = MultipartBody.Part.createFormData("file", image.getName(), requestBody);
        }
        // Country comes from the field as last stored, since this method does not refresh it.
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        Call<List<ClassifyResponse>> getList = api_facefeture.face_fature_classify(accessToken, country1,part1);

        getList.enqueue(new Callback<List<ClassifyResponse>>() {
            @Override
            public void onResponse(Call<List<ClassifyResponse>> call, Response<List<ClassifyResponse>> response) {


                // There is no status field on a list reply, so any non-null body counts as
                // success, including an empty list.
                if (response.body() != null) {
                    handler.onSuccess(response.body());
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<List<ClassifyResponse>> call, Throwable t) {

                handler.onServerError(t.getMessage());
            }
        });


    }

    /**
     * Searches checkout history by visitor name, mobile, block, tower, a token value, status, date
     * range and vehicle; the token argument is sent as a form part separate from the stored access
     * token.
     */
    public void checkoutHistory(String visitorname, String visitormobile, String block, String tower,
                                String token, String status, String datefrom, String dateto,String vehical, final HistoryHandlerCheckout historyHandler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        RequestBody tokee = RequestBody.create(MediaType.parse("multipart/form-data"), token);
        RequestBody visitorname1 = RequestBody.create(MediaType.parse("multipart/form-data"), visitorname);
        RequestBody visitormobile1 = RequestBody.create(MediaType.parse("multipart/form-data"), visitormobile);
        RequestBody block1 = RequestBody.create(MediaType.parse("multipart/form-data"), block);
        RequestBody tower1 = RequestBody.create(MediaType.parse("multipart/form-data"), tower);
        RequestBody status1 = RequestBody.create(MediaType.parse("multipart/form-data"), status);
        RequestBody datefrom1 = RequestBody.create(MediaType.parse("multipart/form-data"), datefrom);
        RequestBody dateto1 = RequestBody.create(MediaType.parse("multipart/form-data"), dateto);
        RequestBody vehicalno1 = RequestBody.create(MediaType.parse("multipart/form-data"), vehical);

        // Order is token, country, name, mobile, block, tower, token part, status, date from, date
        // to, vehicle.
        Call<HistoryResponse1> historyCall = api.checkoutHistory(accessToken,country1, visitorname1, visitormobile1,
                block1, tower1, tokee, status1, datefrom1, dateto1,vehicalno1);
        historyCall.enqueue(new Callback<HistoryResponse1>() {
            @Override
            public void onResponse(Call<HistoryResponse1> call, Response<HistoryResponse1> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        // Success goes to onSuccessCheckout; a non-200 body reports the HTTP
                        // reason phrase.
                        historyHandler.onSuccessCheckout(response.body());
                    } else {
                        historyHandler.onError(response.message());
                    }
                } else {
                    historyHandler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<HistoryResponse1> call, Throwable t) {
                historyHandler.onServerError(t.getMessage());
            }
        });
    }


    /**
     * Fetches the users of a society filtered by user type, logging both values at error level
     * under the tag users.
     */
    public void getSocietyUsersList(String userType, String societyId, final GetSocietyUsersHandler handler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);
        Log.e("users",userType+" "+societyId);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), userType);
        RequestBody body3 = RequestBody.create(MediaType.parse("multipart/form-data"), societyId);

        Call<GetSocietyUsersResponse> body = api.getSocietyUsersList(accessToken, country1,body2, body3);
        body.enqueue(new Callback<GetSocietyUsersResponse>() {
            @Override
            public void onResponse(Call<GetSocietyUsersResponse> call, Response<GetSocietyUsersResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        // A non-200 body reports the HTTP reason phrase rather than the server's
                        // message.
                        handler.onError(response.message());
                    }
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<GetSocietyUsersResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });

    }

    /**
     * Uploads one image for a guest under the form name image, with the visitor id and an image
     * name; if the File is null the request still goes out without the image part.
     */
    public void uploadImageGuest(String visitorid, String imagename,File image,final CommonSuccessHandler handler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        MultipartBody.Part part = null;
        if (image != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image);
            part = MultipartBody.Part.createFormData("image", image.getName(), requestBody);
        }
        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), visitorid);
        RequestBody body3 = RequestBody.create(MediaType.parse("multipart/form-data"), imagename);

        // Order is token, country, visitor id, image name, image part.
        Call<CommonSuccessResponse> body = api.uploadImageGuest(accessToken, country1,body2, body3, part);
        body.enqueue(new Callback<CommonSuccessResponse>() {
            @Override
            public void onResponse(Call<CommonSuccessResponse> call, Response<CommonSuccessResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        handler.onError(response.body().getMessage());
                    }
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<CommonSuccessResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });
    }
  /**
   * Verifies an OTP sent to a visitor's mobile; the operation name verifyVisitorMobile is sent as
   * a literal form part, so the server picks the action from that value.
   */
  public void verifyVisitorMobile(String mobile, String otp, final VerifyOtpHandler handler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
      RequestBody op = RequestBody.create(MediaType.parse("multipart/form-data"), "verifyVisitorMobile");
      RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), mobile);
        RequestBody body3 = RequestBody.create(MediaType.parse("multipart/form-data"), otp);

        // Order is token, operation, country, mobile, OTP.
        Call<VerifyOtpResponse> body = api.verifyOTPVisitor(accessToken,op, country1,body2, body3);
        body.enqueue(new Callback<VerifyOtpResponse>() {
            @Override
            public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        handler.onError(response.body().getMessage());
                    }
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });

    }

  /**
   * Looks up a visitor by mobile number, sending the literal operation name getVisitorByMobile
   * with the country.
   */
  public void getVisitorByMobile(String mobile, final GetVisitorByMobileHandler handler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
      RequestBody op = RequestBody.create(MediaType.parse("multipart/form-data"), "getVisitorByMobile");
      RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), mobile);

        Call<GetVisitorByMobileResponse> body = api.getVisitorByMobile(accessToken,op,country1,body2);
        body.enqueue(new Callback<GetVisitorByMobileResponse>() {
            @Override
            public void onResponse(Call<GetVisitorByMobileResponse> call, Response<GetVisitorByMobileResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        handler.onError(response.body().getMessage());
                    }
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<GetVisitorByMobileResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });

    }


  /**
   * Asks the server to resend an OTP to a visitor; the operation value comes from
   * Constants.RESEND_OTP_TO_VISITOR and is sent last.
   */
  public void resendOtpToVisitor(String visitorMobile, String userId, final GetVisitorByMobileHandler handler) {
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
      RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

      RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), visitorMobile);
        RequestBody userid = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        RequestBody res = RequestBody.create(MediaType.parse("multipart/form-data"), Constants.RESEND_OTP_TO_VISITOR);


        // Order is token, country, mobile, user id, operation, and the reply uses the same
        // response type as getVisitorByMobile.
        Call<GetVisitorByMobileResponse> body = api.resendOtpToVisitor(accessToken,country1,body2,userid,res);
        body.enqueue(new Callback<GetVisitorByMobileResponse>() {
            @Override
            public void onResponse(Call<GetVisitorByMobileResponse> call, Response<GetVisitorByMobileResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSuccess(response.body());
                    } else {
                        handler.onError(response.body().getMessage());
                    }
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<GetVisitorByMobileResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });

    }





    /**
     * Records a checkout done by the guard with the visitor's details, status and id-proof name
     * and number; position is not sent to the server but handed back to the handler on success so
     * the caller can update the matching list row.
     */
    public void checkoutbyguaard(
            String visitorId,String flatNo, String checkoutTime,
            int position,String id,String name,String mobile,String purpose,String vehical,
            String company,String remark,String status,String idproofname,String idproofnumber
            ,final CheckoutBGuradHandler handler){
        country = SharedPref.getInstance().getInt(Constants.COUNTRY);

        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody country1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(country));

        RequestBody visitordId = RequestBody.create(MediaType.parse("multipart/form-data"), visitorId);
        RequestBody flatno = RequestBody.create(MediaType.parse("multipart/form-data"), flatNo);
        RequestBody uid = RequestBody.create(MediaType.parse("multipart/form-data"), id);
        RequestBody mobilen = RequestBody.create(MediaType.parse("multipart/form-data"), mobile);
        RequestBody purposen = RequestBody.create(MediaType.parse("multipart/form-data"),purpose);
        RequestBody names = RequestBody.create(MediaType.parse("multipart/form-data"),name);
        RequestBody vehicals = RequestBody.create(MediaType.parse("multipart/form-data"),vehical);
        RequestBody companys = RequestBody.create(MediaType.parse("multipart/form-data"),company);
        RequestBody checknremark = RequestBody.create(MediaType.parse("multipart/form-data"),remark);
        RequestBody checknstatus = RequestBody.create(MediaType.parse("multipart/form-data"),status);
        RequestBody checknContentType = RequestBody.create(MediaType.parse("multipart/form-data"),idproofname);
        // The id-proof name and number travel as their own parts, held in locals named
        // checknContentType and checknConnum.
        RequestBody checknConnum = RequestBody.create(MediaType.parse("multipart/form-data"),idproofnumber);

       RequestBody checkoutTime1 = RequestBody.create(MediaType.parse("multipart/form-data"), checkoutTime);

       // Order is token, country, visitor id, flat, user id, checkout time, name, mobile, purpose,
       // vehicle, company, remark, status, id-proof name, id-proof number.
       Call<CheckoutByGuardResponse> check = api.checkoutbyguaard(accessToken,country1, visitordId,flatno,uid,checkoutTime1
                ,names,mobilen,purposen,vehicals,companys,checknremark,checknstatus,checknContentType,checknConnum);
        check.enqueue(new Callback<CheckoutByGuardResponse>() {
            @Override
            public void onResponse(Call<CheckoutByGuardResponse> call, Response<CheckoutByGuardResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        // The position captured from the method argument is passed back unchanged,
                        // for example 3 for the fourth row.
                        handler.onSuccess(response.body(),position);

                    } else {
                        handler.onError(response.body().getMessage());
                    }
                } else {
                    handler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<CheckoutByGuardResponse> call, Throwable t) {
                // String.valueOf turns a null failure message into the text null, so the log call
                // always gets a non-null string.
                Log.e("tst",String.valueOf(t.getMessage()));
                handler.onServerError(t.getMessage());

            }
        });
    }


    /**
     * Verifies a scanned QR payload, adding the registration base stored under the key
     * REGISTRATION_BASE and the module stored under Constants.screenafterscan; all seven String
     * arguments must be non-null.
     */
    public void verifyQR(String data,String vendorId,String visitorName,String regBase,
                         String blockDetails,String societyId,String visitorNo,
                         final VerifyQRHandler handler) {
        // The local named op holds the access token and is passed third in the Api call.
        String op = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody registrationbase = RequestBody.create(MediaType.parse("multipart/form-data"), SharedPref.getInstance().getstring("REGISTRATION_BASE"));
        // The vendorId argument is sent in the part held by visitorId.
        RequestBody visitorId = RequestBody.create(MediaType.parse("multipart/form-data"), vendorId);
        RequestBody name = RequestBody.create(MediaType.parse("multipart/form-data"), visitorName);
        RequestBody phone = RequestBody.create(MediaType.parse("multipart/form-data"), visitorNo);
        RequestBody society = RequestBody.create(MediaType.parse("multipart/form-data"), societyId);
        RequestBody blocks=RequestBody.create(MediaType.parse("multipart/form-data"), blockDetails);
        RequestBody baseUrl=RequestBody.create(MediaType.parse("multipart/form-data"), regBase);
        RequestBody dataBody=RequestBody.create(MediaType.parse("multipart/form-data"), data);
        RequestBody modulesget=RequestBody.create(MediaType.parse("multipart/form-data"), SharedPref.getInstance().getstring(Constants.screenafterscan));

        // Order is data, module, token, stored registration base, vendor id, name, blocks,
        // regBase, phone, society.
        Call<DefaultResponse> setscanQRResponseCall = api.verifyQR(dataBody,modulesget,op,registrationbase,visitorId,name,blocks,baseUrl,phone,society);
        setscanQRResponseCall.enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSucessfullyGetQRResponse(response.body());
                    }else if(response.body() != null && response.body().getStatus() == 206){
                        handler.onOtpExpired(response.body().getMessage());

                    } else {
                        // For any other status, and for a missing body, the handler first hears
                        // that the scan gave no result and then gets onError, in that order, so UI
                        // reset in the first callback happens before the error is shown.
                        handler.onSucessfullyScannedNoResultFound();
                        handler.onError(response.body().getMessage());
                    }
                } else {
                    handler.onSucessfullyScannedNoResultFound();
                    handler.onError(response.message());
                }

            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });
    }


    /**
     * Verifies a guest QR payload by sending the literal operation scan_qrcode_guest with the data
     * and the stored access token.
     */
    public void verifyGuestQR(String data,final VerifyQRHandler handler) {
        String op = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody operation = RequestBody.create(MediaType.parse("multipart/form-data"), "scan_qrcode_guest");
        RequestBody dataBody = RequestBody.create(MediaType.parse("multipart/form-data"), data);
        Call<DefaultResponse> setscanQRResponseCall = api.verifyGuestQR(op, operation,dataBody);
        setscanQRResponseCall.enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                // Unlike verifyQR, there is no special status 206 here; any non-200 status goes to
                // onError.
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        handler.onSucessfullyGetQRResponse(response.body());
                    } else {
                        handler.onError(response.body().getMessage());
                    }
                } else {
                    handler.onError(response.message());
                }

            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {

                handler.onServerError(t.getMessage());
            }
        });
    }




    /**
     * Asks the server to send an OTP to a visitor number with dial code, user id and purpose;
     * country is not part of this request.
     */
    public void SendOtp(String VisitorNumber,String dialCode,String userId,String purpose,final OtpSendHandler handler) {
        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody mobileField = RequestBody.create(MediaType.parse("multipart/form-data"), VisitorNumber);
        RequestBody dialCodeField = RequestBody.create(MediaType.parse("multipart/form-data"), dialCode);
        RequestBody user = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        RequestBody Purpose = RequestBody.create(MediaType.parse("multipart/form-data"), purpose);

        Call<OtpResponse> setscanQRResponseCall = api.otpSend(accessToken,mobileField,dialCodeField,user,Purpose);
        setscanQRResponseCall.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                // Combines the null check and the status check, so a missing body and a non-200
                // status both take the else branch.
                if (response.body() != null && response.body().getStatus() == 200) {
                    handler.onSuccess(response.body());

                } else {
                    // The error text is the server's message when a body exists and the HTTP
                    // reason phrase otherwise.
                    handler.onError(response.body() != null ? response.body().getMessage() : response.message());
                }

            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });
    }
    /**
     * Submits a report with a title, creator and society and up to two attachments; the first
     * attachment goes under the form name image1 and the second under image2.
     */
    public void submitReport(String operationType,String title,File attachment,File attachment1,String createdBy,String societyId,final ReportHandler handler) {
        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        // part is assigned in both branches, so it is definitely set before use even though it has
        // no initial value.
        MultipartBody.Part part;
        MultipartBody.Part  part1 = null;
        if (attachment != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), attachment);
             part = MultipartBody.Part.createFormData("image1", attachment.getName(), requestBody);
        }else{
            part=null;
        }
        if (attachment1 != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), attachment1);
            part1 = MultipartBody.Part.createFormData("image2", attachment1.getName(), requestBody);
        }

        RequestBody OperationT = RequestBody.create(MediaType.parse("multipart/form-data"), operationType);
        RequestBody Title = RequestBody.create(MediaType.parse("multipart/form-data"), title);
        RequestBody create = RequestBody.create(MediaType.parse("multipart/form-data"), createdBy);
        RequestBody society = RequestBody.create(MediaType.parse("multipart/form-data"), societyId);

        // Order is token, operation type, title, first attachment, second attachment, created by,
        // society.
        Call<ReportResponse> setscanQRResponseCall = api.submitReport(accessToken,OperationT,Title,part,part1,create,society);
        setscanQRResponseCall.enqueue(new Callback<ReportResponse>() {
            @Override
            public void onResponse(Call<ReportResponse> call, Response<ReportResponse> response) {
                if (response.body() != null && response.body().getStatus() == 200) {
                    // The success callback on this handler is spelled OnSuccess with a capital O.
                    handler.OnSuccess(response.body());

                } else {
                    handler.onError(response.body() != null ? response.body().getMessage() : response.message());
                }

            }

            @Override
            public void onFailure(Call<ReportResponse> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });
    }


    /**
     * Fetches the guard list for a society and user with a server timestamp, for guard-to-guard
     * calls.
     */
    public void getSecurityGuardList(String userId,String societyId,String serverTimeStamp,final SosResp handler) {
        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody requestBodyuserId = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        RequestBody requestTime = RequestBody.create(MediaType.parse("multipart/form-data"), serverTimeStamp);
        RequestBody requestSocId = RequestBody.create(MediaType.parse("multipart/form-data"), societyId);

        // Order is token, society id, user id, timestamp.
        Call<GuardList> setscanQRResponseCall = api.getGuardList(accessToken,requestSocId,requestBodyuserId,requestTime);
        setscanQRResponseCall.enqueue(new Callback<GuardList>() {
            @Override
            public void onResponse(Call<GuardList> call, Response<GuardList> response) {
                // Success needs both an HTTP 2xx and a non-null body; there is no status-field
                // check, and every other case goes to onServerError with the HTTP reason phrase.
                if (response.isSuccessful() && response.body()!=null){
                    handler.onSucess(response.body());
                } else {
                    handler.onServerError(response.message());
                }

            }

            @Override
            public void onFailure(Call<GuardList> call, Throwable t) {
                handler.onServerError(t.getMessage());
            }
        });
    }
    /**
     * Asks the server to send a call notification to the given FCM token; the local reqAccesToken
     * holds the literal operation notification_for_call, not a token.
     */
    public void callNotification(String fcmToken){
        String accessToken = SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN);
        RequestBody reqAccesToken = RequestBody.create(MediaType.parse("multipart/form-data"), "notification_for_call");
        RequestBody reqFmCToken = RequestBody.create(MediaType.parse("multipart/form-data"), fcmToken);

        // Order is access token, FCM token, operation.
        Call<DefaultResponse>  call = api.callNotification(accessToken,reqFmCToken,reqAccesToken);
        // Both callbacks are empty, so the caller is never told whether the notification request
        // succeeded or failed.
        call.enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {

            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {

            }
        });

    }

}
