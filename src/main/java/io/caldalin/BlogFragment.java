/*
 * Shows a vertical list of blog posts fetched as JSON. onViewCreated creates the HTTP client and
 * views, shows a blocking progress dialog and calls getList. When offline, getList shows a retry
 * snackbar; otherwise it enqueues a GET whose callback runs on an OkHttp worker thread. That
 * callback turns the reply into News objects appended to newsList, the same list the NewsAdapter
 * holds, then posts to the UI thread to dismiss the dialog and refresh the adapter.
 */
package io.caldalin;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.google.android.gms.ads.MobileAds;

import io.caldalin.lifehacks.GlobalVariable;
import io.caldalin.lifehacks.R;
import io.caldalin.lifehacks.adapter.NewsAdapter;
import io.caldalin.lifehacks.custum_classes.FontTextViewbold;
import io.caldalin.lifehacks.model.News;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlogFragment extends Fragment {

    public GlobalVariable appGlobals;

    public RecyclerView recycler_view;
    public LinearLayoutManager linearLayoutManager;
    public NewsAdapter mNewsAdapter;
    /**
     * Created in onViewCreated and reused by getList for every request, retries included.
     */
    public OkHttpClient httpClient;
    /**
     * The adapter is handed this same list, so items appended by getList show once
     * notifyDataSetChanged runs. The field outlives the fragment's view, which is why
     * onViewCreated clears it before loading again.
     */
    public ArrayList<News> newsList = new ArrayList<>();
    public ProgressDialog progressDialog;
    /**
     * Holds the latest retry snackbar so its own Retry click can dismiss it after starting a new
     * request.
     */
    public TSnackbar snackbar;
    public FontTextViewbold titleView;

    public static Fragment newInstance(int param1, String param2) {
        BlogFragment fragment = new BlogFragment();

        return fragment;
    }

    /**
     * Rules by "status": "2" dismisses the dialog and shows a retry snackbar, "200" appends the
     * "data" items, and any other value or a failed request just dismisses the dialog. An answer
     * that comes after the user has left the list is dropped.
     */
    public void getList() {


        // Checked first so an offline device gets the snackbar at once instead of waiting for an
        // OkHttp failure.
        if (GlobalVariable.isNetworkAvailable()) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
            Request request = new Request.Builder()
                    .url("http://blog-host.example/blogapi/1")
                    .get()
                    .build();
            // enqueue returns at once and both callbacks run on an OkHttp worker thread, which is
            // why every view change inside them is posted with runOnUiThread.
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                // The user may have left the list before the answer came.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    // string() reads the whole body and closes it, so it works only once per
                    // response; here the body is consumed even when the reply is then dropped.
                    String res = response.body().string();
                    if (getActivity() == null) return;
                    Log.d("blogdebug",""+res);
                    try {
                        JSONObject mainObject = new JSONObject(res);
                        try {
                            // getString throws JSONException when "status" is missing, which the
                            // inner catch handles. A numeric value comes back as its text, so
                            // status 200 and "200" both match.
                            if(mainObject.getString("status").equals("2")){

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Please check your internet connection.", TSnackbar.LENGTH_LONG)
                                                .setAction("Retry", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        getList();
                                                        snackbar.dismiss();
                                                    }
                                                });
                                        snackbar.setActionTextColor(Color.WHITE);
                                        View snackbarView = snackbar.getView();
                                        snackbarView.setBackgroundColor(getResources().getColor(R.color.negative_color));
                                        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                                        textView.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    }
                                });




                            }else if(mainObject.getString("status").equals("200")) {
                                        // An item missing "title", "news" or "image" throws out of
                                        // the loop to the inner catch; items added before it stay
                                        // in newsList, but the adapter is not notified.
                                        JSONArray jsonArray = mainObject.getJSONArray("data");
                                        // Ids are positions within this reply, counted from 1: the
                                        // first item gets "1", the third "3". They restart at "1"
                                        // for each reply.
                                        int count = 0;
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            News news = new News();
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                                            news.setId(String.valueOf(++count));
                                            news.setTitle(jsonObject.getString("title"));
                                            news.setNews(jsonObject.getString("news"));
                                            news.setImage(jsonObject.getString("image"));
                                            newsList.add(news);
                                        }

                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                progressDialog.dismiss();
                                                recycler_view.setAdapter(mNewsAdapter);

                                                mNewsAdapter.notifyDataSetChanged();
                                            }
                                        });

                                    } else {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                            }
                                        });

                                    }
                                } catch(final JSONException e)
                                {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                        }
                                    });
                                    e.printStackTrace();
                                }
                            }catch(final JSONException e)
                            {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();

                                    }
                                });
                                e.printStackTrace();
                            }


                        }



            });

        } else {
            // Both callers shown (onViewCreated and the Retry click) run on the UI thread, so this
            // runnable runs at once and the snackbar below can be built without posting.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
            snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Please check your internet connection.", TSnackbar.LENGTH_LONG)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getList();
                            snackbar.dismiss();
                        }
                    });
            snackbar.setActionTextColor(Color.WHITE);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.negative_color));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to container here; the fragment manager adds the returned view itself.
        View view1 = inflater.inflate(R.layout.fpl_lattest_news, container, false);
        return view1;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try{

            httpClient = new OkHttpClient();
            titleView = (FontTextViewbold) view.findViewById(R.id.title);
            titleView.setText("Blogs");
            appGlobals = new GlobalVariable();
            httpClient = new OkHttpClient();
            newsList.clear();
            recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Updating \n Please wait...");
            // setCancelable(false) and setCanceledOnTouchOutside(false) keep back presses and
            // outside taps from closing the dialog, so only the dismisses in getList close it.
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // Called before the adapter exists. The request is asynchronous, and its UI-thread
            // runnable is queued behind this method, so by the time that runnable runs,
            // mNewsAdapter below has been created and set.
            getList();
            linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_view.setLayoutManager(linearLayoutManager);
            recycler_view.setHasFixedSize(true);
            mNewsAdapter = new NewsAdapter(newsList,getActivity());
            recycler_view.setAdapter(mNewsAdapter);

            MobileAds.initialize(getActivity(), "YOUR_ADMOB_APP_ID");


        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
