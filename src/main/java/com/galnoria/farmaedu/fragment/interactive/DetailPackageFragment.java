/*
 * Shows one chapter or sub-chapter: a header with its title, description, thumbnail and an
 * animated completion bar, above a paged list of its contents. Pages come from a presenter when
 * the device is online and from the local database otherwise. Scrolling to the end requests the
 * next page, and a swipe or any resume resets paging to page one and reloads. Tapping a row plays
 * a video, starts a quiz with limited attempts, or accepts an agreement, depending on the row's
 * type. The download button checks local storage, permission and a shared preference flag before
 * handing the item to a foreground service. Status updates attach their own receivers to the same
 * presenter, and each online load attaches the fragment again.
 */
package com.galnoria.farmaedu.fragment.interactive;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.VideoActivity;
import com.galnoria.farmaedu.VideoQuizActivity;
import com.galnoria.farmaedu.adapter.video.VideoAdapter;
import com.galnoria.farmaedu.database.DatabaseConfig;
import com.galnoria.farmaedu.database.MyDatabase;
import com.galnoria.farmaedu.database.entity.VideoEntity;
import com.galnoria.farmaedu.event.DownloadEvent;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.listener.OnDownloadClickListener;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.listener.OnPermissionListener;
import com.galnoria.farmaedu.model.PackageVideo;
import com.galnoria.farmaedu.model.Quiz;
import com.galnoria.farmaedu.model.SubPackageVideo;
import com.galnoria.farmaedu.model.Video;
import com.galnoria.farmaedu.model.VideoData;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.presenter.VideoPresenter;
import com.galnoria.farmaedu.service.MyForegroundService;
import com.galnoria.farmaedu.service.bus.Bus;
import com.galnoria.farmaedu.utility.ConnectionUtil;
import com.galnoria.farmaedu.utility.EndlessRecyclerOnScrollListener;
import com.galnoria.farmaedu.utility.PrefManager;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.galnoria.farmaedu.widget.CustomTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view for Video pages: showData, isError, showProgress and hideProgress
 * are the callbacks the presenter drives after attachView(this).
 */
public class DetailPackageFragment extends BaseFragment implements DataView<Video>{

    @BindView(R.id.tv_title_packet)
    CustomTextView tvTitlePacket;
    @BindView(R.id.tv_desc_packet)
    CustomTextView tvDescPacket;
    @BindView(R.id.tv_percent)
    CustomTextView tvPercent;
    @BindView(R.id.iv_teacher)
    CircleImageView ivTeacher;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.img)
    ImageView img;

    /**
     * Collects each page's items as they arrive in showData.
     */
    List<VideoData>data;
    /**
     * One-based number of the page last requested or received; showData overwrites it with the
     * server's current page, and isError steps it back after a failed load-more.
     */
    private int page = 1;
    /**
     * Stays 0 until the first response arrives, so the onLoadMore check page < lastPage fails and
     * no further page is requested before then.
     */
    private int lastPage = 0;
    /**
     * True while the request in flight is a next-page load. It makes the list footer, not the
     * swipe spinner, the progress indicator, and it tells isError to roll back the page.
     */
    private boolean isLoadmore= false;

    /**
     * Normally only one of these two is set, depending on which factory built the fragment.
     */
    private PackageVideo packageVideo;
    private SubPackageVideo subPackageVideo;
    /**
     * Id of the shown chapter or sub-chapter; refresh and load-more reuse it, and the adapter
     * receives it.
     */
    private String chapterId;
    private VideoPresenter videoPresenter;
    private VideoAdapter videoAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Stores the chapter under a key built from the class name, which onViewCreated reads back
     * with the same expression.
     */
    public static DetailPackageFragment newInstance(PackageVideo packageVideo) {
        Bundle args = new Bundle();
        args.putParcelable(DetailPackageFragment.class.getSimpleName() + ".chapter", packageVideo);

        DetailPackageFragment fragment = new DetailPackageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the chapter factory but under the ".subchapter" key, so only one of the two fields
     * is filled when the arguments are read.
     */
    public static DetailPackageFragment newInstance(SubPackageVideo subPackageVideo) {
        Bundle args = new Bundle();
        args.putParcelable(DetailPackageFragment.class.getSimpleName() + ".subchapter", subPackageVideo);

        DetailPackageFragment fragment = new DetailPackageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_package, container, false);
        // Binding here fills the annotated view fields that onViewCreated and every later method
        // rely on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registers for DownloadEvent deliveries to onDownloadevent. It is paired with the
        // unregister in onDestroyView so the bus drops this fragment along with its views.
        Bus.register(this);

        data = new ArrayList<>();

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The ternaries below fall back to the sub-chapter whenever the chapter is null, so one of
        // the two arguments must be present.
        if (getArguments() != null) {
            packageVideo = getArguments().getParcelable(DetailPackageFragment.class.getSimpleName() + ".chapter");
            subPackageVideo = getArguments().getParcelable(DetailPackageFragment.class.getSimpleName() + ".subchapter");
            // a sub-chapter comes without its chapter: its own id and picture stand in
            chapterId = packageVideo != null ? packageVideo.getId() : subPackageVideo.getId();
            Picasso.with(context).load(packageVideo != null ? packageVideo.getChapterThumb() : subPackageVideo.getChapterThumb()).into(img);
        }

        // Created after chapterId is read because the adapter takes the id at construction.
        videoAdapter = new VideoAdapter(context, chapterId);

        linearLayoutManager = new LinearLayoutManager(context);
        rvVideo.setLayoutManager(linearLayoutManager);
        rvVideo.setAdapter(videoAdapter);

        // Replaced by a fresh instance in onResume, which destroys this one first.
        videoPresenter = new VideoPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The teacher avatar always shows the bundled thumb drawable.
        Picasso.with(context)
                .load(R.drawable.thumb)
                .into(ivTeacher);

        // Both listeners need videoAdapter and linearLayoutManager, which onViewCreated has
        // already created because it runs before this callback.
        initListener();

        initScrollListener();

        swipeRefreshLayout.setColorSchemeResources(R.color.color_17abdf);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // Each factory sets only one argument, so for fragments built through them exactly one of
        // these two blocks runs.
        if(packageVideo !=null){
            initPacket(packageVideo);

            loadData(packageVideo.getId());
        }

        if(subPackageVideo != null){
            initPacket(subPackageVideo);

            loadData(subPackageVideo.getId());
        }
    }

    private void initPacket(PackageVideo packageVideo){
        tvTitlePacket.setText(packageVideo.getChapterName());
        tvDescPacket.setText(packageVideo.getChapterDesc());

        // With a maximum of 100, the percent value maps straight onto the bar: 40 shows as "40%",
        // and the bar animates from its current value to 40 of 100.
        pbProgress.setMax(100);
        tvPercent.setText(packageVideo.getProgressPercent() + "%");

        setProgressAnimate(pbProgress, packageVideo.getProgressPercent());
    }

    private void initPacket(SubPackageVideo subPackageVideo){
        tvTitlePacket.setText(subPackageVideo.getChapterName());
        tvDescPacket.setText(subPackageVideo.getChapterDesc());

        pbProgress.setMax(100);
        tvPercent.setText(subPackageVideo.getProgressPercent() + "%");

        setProgressAnimate(pbProgress, subPackageVideo.getProgressPercent());
    }

    /**
     * ObjectAnimator drives the bar's setProgress through the "progress" property, from its
     * current value to the target, over one second and slowing near the end. Before Honeycomb that
     * class is not available, so the value is set at once.
     */
    private void setProgressAnimate(ProgressBar pb, int progress)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", pb.getProgress(), progress);
            animation.setDuration(1000);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();
        } else {
            pb.setProgress(progress);
        }
    }

    /**
     * Checks connectivity on every call, so a load-more made while offline appends the locally
     * stored list instead of a next page.
     */
    private void loadData(String id) {
        boolean isConnected = ConnectionUtil.isConnected(context);
        if (isConnected) {
            loadDataOnline(id, page);
        } else {
            loadDataOffline();
        }
    }

    /**
     * The parameter shadows the chapterId field. Attaching this fragment on every call matters
     * because the status updates attach their own receivers to the same presenter.
     */
    private void loadDataOnline(String chapterId, int page) {
        videoPresenter.attachView(this);
        if (videoPresenter.isViewAttached()){
            videoPresenter.getVideos(chapterId, page);
        }
    }

    private void initScrollListener() {
        // Clearing first keeps a single endless-scroll listener, giving a fresh one on refresh and
        // after a failed page.
        rvVideo.clearOnScrollListeners();
        rvVideo.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                if (page < lastPage) {
                    isLoadmore = true;
                    page = page + 1;
                    loadData(chapterId);
                } else {
                    isLoadmore = false;
                }
            }
        });
    }

    private void refreshData() {
        // Paging state is reset before the posted reload, so the request asks for page 1 and shows
        // the swipe spinner rather than the footer.
        page = 1;
        lastPage = 0;
        isLoadmore = false;
        initScrollListener();

        // The clear and reload are posted to this thread's looper, so they run after the current
        // callback returns rather than inside it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                videoAdapter.clear();

                loadData(chapterId);
            }
        });
    }

    private void initListener() {
        // Download taps act only when no local copy exists for the row's video id.
        videoAdapter.setOnDownloadClickListener(new OnDownloadClickListener() {
            @Override
            public void onDownloadClick(final int position) {
                // only offer a download when the content is not stored locally yet
                if(getWhereContentId(String.valueOf(videoAdapter.getData(position).getVideoId())) == null){
                    // The base activity asks for storage permission and reports back; a refusal
                    // does nothing.
                    getBaseActivity().storagePermission(new OnPermissionListener() {
                        @Override
                        public void onResultPermission(boolean allowed) {
                            if(allowed){
                                // startMyDownload sets this flag to true; while it is true, a
                                // toast is shown instead of starting a second download.
                                boolean isDownload = PrefManager.getBoolPref(context, PrefManager.PREF_DOWNLOAD_STATUS);
                                if(!isDownload){
                                    new MaterialDialog.Builder(context)
                                            .title("Download")
                                            .content("Disarankan menggunakan koneksi Wi-Fi untuk men-download konten video")
                                            .positiveText("Lanjutkan")
                                            .negativeText("Batalkan")
                                            .positiveColorRes(R.color.colorAccent)
                                            .negativeColorRes(R.color.colorAccent)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    // The content status is sent to the server before
                                                    // the download starts, through a receiver that does
                                                    // not reload the list.
                                                    updateProgressWithoutRefresh(videoAdapter.getData(position).getChapterId(), String.valueOf(videoAdapter.getData(position).getVideoId()));

                                                    startMyDownload(videoAdapter.getData(position));
                                                }
                                            })
                                            .theme(Theme.LIGHT)
                                            .show();
                                }else {
                                    Toast.makeText(context, "Sedang Download", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                }
            }
        });

        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // A non-null entity means the video is stored locally, and the player then gets
                // the local entity instead of the online item.
                final VideoEntity item = getWhereContentId(String.valueOf(videoAdapter.getData(position).getVideoId()));
                String type = videoAdapter.getData(position).getType();
                // type must be non-null here; values other than "video", "quiz" and "agreement" do
                // nothing.
                if(type.equals("video")){
                    if(item != null) {
                        VideoActivity.start(context, item);
                    }else{
                        VideoActivity.start(context, videoAdapter.getData(position));
                    }
                }else if(type.equals("quiz")){
                    // A quiz opens only after its item is marked watched and while fewer than 3
                    // attempts are used. The dialog shows the remaining count: for example,
                    // accessCount 1 gives 3 - 1 = 2.
                    if(videoAdapter.getData(position).getIs_watched()){
                        if(videoAdapter.getData(position).getAccessCount() < 3){
                            new MaterialDialog.Builder(context)
                                    .title("Apakah Anda yakin akan melanjutkan?")
                                    .content("Setiap peserta memiliki kesempatan mengikuti sertifikasi sebanyak 3 kali dan kesempatan anda tinggal " + (3 - videoAdapter.getData(position).getAccessCount()) + " kali.")
                                    .positiveText("Lanjutkan")
                                    .negativeText("Batalkan")
                                    .positiveColorRes(R.color.colorAccent)
                                    .negativeColorRes(R.color.colorAccent)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            List<Quiz> quizs = videoAdapter.getData(position).getQuizs();
                                            // Shuffles the list returned by getQuizs in place, so
                                            // the question order changes between openings.
                                            Collections.shuffle(quizs);
                                            VideoQuizActivity.start(context, quizs, videoAdapter.getData(position));
                                        }
                                    })
                                    .theme(Theme.LIGHT)
                                    .show();
                        }else {
                            new MaterialDialog.Builder(context)
                                    .title("Maaf")
                                    .content("Kesempatan anda telah habis")
                                    .positiveText("OK")
                                    .positiveColorRes(R.color.colorAccent)
                                    .negativeColorRes(R.color.colorAccent)
                                    .theme(Theme.LIGHT)
                                    .show();
                        }
                    }else {
                        new MaterialDialog.Builder(context)
                                .title("Maaf")
                                .content("Untuk mendapatkan sertifikat ber-SKP, anda harus menonton video pembelajaran terlebih dahulu dan menyelesaikan tes serta menjawab 80% pertanyaan dengan benar.")
                                .positiveText("OK")
                                .positiveColorRes(R.color.colorAccent)
                                .negativeColorRes(R.color.colorAccent)
                                .theme(Theme.LIGHT)
                                .show();
                    }
                }else if(videoAdapter.getData(position).getType().equals("agreement")){
                    // A status of "N", in any case, means the agreement is not accepted yet.
                    // Accepting calls updateProgress, which reloads the list on success so the row
                    // shows its new status.
                    if(videoAdapter.getData(position).getStatusVideo().equalsIgnoreCase("N")){
                        new MaterialDialog.Builder(context)
                                .title("Pernyataan")
                                .content(videoAdapter.getData(position).getContentDesc())
                                .positiveText("Setuju")
                                .negativeText("Tidak")
                                .positiveColorRes(R.color.colorAccent)
                                .negativeColorRes(R.color.colorAccent)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        VideoData videoData = videoAdapter.getData(position);
                                        updateProgress(videoData.getChapterId(), String.valueOf(videoData.getVideoId()));
                                    }
                                })
                                .theme(Theme.LIGHT)
                                .show();
                    }else {
                        new MaterialDialog.Builder(context)
                                .title("Pernyataan")
                                .content("Anda telah menyetujui pernyataan ini.")
                                .positiveText("Oke")
                                .positiveColorRes(R.color.colorAccent)
                                .negativeColorRes(R.color.colorAccent)
                                .theme(Theme.LIGHT)
                                .show();
                    }

                }
            }
        });
    }

    /**
     * The flag is set before the service starts, so a second tap sees a download in progress. The
     * VideoData reaches the service as the "videodata" extra.
     */
    private void startMyDownload(VideoData videoData) {
        PrefManager.saveBoolPref(context, PrefManager.PREF_DOWNLOAD_STATUS, true);
        // Redraws every row after the flag change.
        videoAdapter.notifyDataSetChanged();
        Intent serviceIntent = new Intent(context, MyForegroundService.class);
        serviceIntent.putExtra("videodata",videoData);
        context.startService(serviceIntent);
    }

    private VideoEntity showDataWhere(VideoData videoData){
        MyDatabase database = MyDatabase.newInstance(context);
        return DatabaseConfig.getVideoWhere(database, videoData);
    }

    /**
     * Returns null when no stored entity matches the content id; both tap listeners use that null
     * to tell items not stored locally apart.
     */
    private VideoEntity getWhereContentId(String id){
        MyDatabase database = MyDatabase.newInstance(context);
        return DatabaseConfig.getWhereContentId(database, id);
    }

    /**
     * Loads every stored video regardless of chapterId and appends them to whatever the adapter
     * already holds. It stops the swipe spinner itself, because no presenter callback runs on this
     * path.
     */
    private void loadDataOffline() {
        List<VideoEntity> list = new ArrayList<>();
        MyDatabase database = MyDatabase.newInstance(context);
        list.addAll(DatabaseConfig.getVideo(database));
        for(VideoEntity item : list){
            videoAdapter.add(item.getVideo());
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Called by the presenter for each page. The page numbers in the response replace the local
     * ones, so lastPage decides whether onLoadMore asks for more.
     */
    @Override
    public void showData(Video video) {
        data.addAll(video.getVideoDatas());
        videoAdapter.addAll(video.getVideoDatas());

        page = video.getCurrentPage();
        lastPage = video.getLastPage();
    }

    @Override
    public void isError(String message) {
        // A failed next page undoes its increment so the same page is requested again: a failed
        // page 3 sets page back to 2. The scroll listener is rebuilt as well.
        if (isLoadmore) {
            page--;
            initScrollListener();
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        if (isLoadmore) {
            // Posted so the footer change runs after the current scroll or layout pass instead of
            // during it.
            rvVideo.post(new Runnable() {
                @Override
                public void run() {
                    videoAdapter.setShowFooter(true);
                }
            });
        } else {
            if (swipeRefreshLayout != null) {
                // Posted so the spinner is switched on from the message queue rather than inside
                // the calling callback.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            }
        }
    }

    @Override
    public void hideProgress() {
        if (isLoadmore) {
            rvVideo.post(new Runnable() {
                @Override
                public void run() {
                    videoAdapter.setShowFooter(false);
                }
            });
        } else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Matches the register in onViewCreated.
        Bus.unregister(this);
    }

    @Subscribe
    public void onDownloadevent(DownloadEvent event) {
        // Only events flagged as retrieved redraw the rows; others are ignored.
        if(event.isRetriveDownload()){
            videoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the first creation too, so every resume, the first included, discards the old
        // presenter and reloads from page 1.
        videoPresenter.destroy();
        videoPresenter = new VideoPresenter();
        refreshData();
    }

    /**
     * Attaches its own receiver to the shared presenter, and that receiver reloads the list on
     * success while ignoring errors and progress. The loadDataOnline inside that reload attaches
     * the fragment again.
     */
    private void updateProgress(String id_chapter, String id_content){
        videoPresenter.attachView(new DataView<Response>() {
            @Override
            public void showData(Response response) {
                refreshData();
            }

            @Override
            public void isError(String message) {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        if (videoPresenter.isViewAttached()){
            videoPresenter.updateVideoStatus(id_chapter, id_content);
        }
    }

    /**
     * Like updateProgress, but the receiver does nothing on success, so the list is not reloaded.
     * The presenter keeps this receiver until the next loadDataOnline attaches the fragment again.
     */
    private void updateProgressWithoutRefresh(String id_chapter, String id_content){
        videoPresenter.attachView(new DataView<Response>() {
            @Override
            public void showData(Response response) {

            }

            @Override
            public void isError(String message) {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        if (videoPresenter.isViewAttached()){
            videoPresenter.updateVideoStatus(id_chapter, id_content);
        }
    }
}
