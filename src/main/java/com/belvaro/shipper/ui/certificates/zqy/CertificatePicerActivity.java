/*
 * Shows the shipping or receiving certificate photos of one inventory item, grouped by the plan
 * configuration of its program. onCreate turns the item's image-name map into full URLs in
 * imageUrls and then requests the plan config. The response handler adds a title row and a
 * four-column grid to llContainer for each config group that has pictures. Grid holders look up
 * their original and thumbnail URLs in the same imageUrls map, keyed by config id and by the id
 * plus "_T".
 */
package com.belvaro.shipper.ui.certificates.zqy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.util.ApiTaskSubmitter;
import com.belvaro.common.network.util.TaskSubmitter;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.widget.SinglePictureView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.InventorieBean;
import com.belvaro.shipper.entity.PlanConfigBean;
import com.belvaro.shipper.service.api.IProjectService;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CertificatePicerActivity extends CommonAbstractBaseActivity {
    @ViewResource("ll_container")
    public LinearLayout llContainer;
    public long programId;
    public String imageUrlPrefix;
    public InventorieBean inventorieBean;

    @Override
    public boolean checkExtraData() {
        // True when any required extra read in getIntentParamter is missing (a zero program id, no
        // item or an empty URL prefix), or when the base check is true.
        return programId == 0 || inventorieBean == null || TextUtils.isEmpty(imageUrlPrefix) || super.checkExtraData();
    }

    @Override
    public void getIntentParamter(Intent intent) {
        imageUrlPrefix = intent.getStringExtra("imageUrlPrefix");
        programId = intent.getLongExtra("ProgramId", 0);
        inventorieBean = (InventorieBean) intent.getSerializableExtra("InventorieBean");
    }

    public ImageDownLoader imageDownLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_picture);
        // Without a type extra, this read defaults to 1 and the one below defaults to 0; neither
        // is 2, so both pick the shipping title and images.
        int type = getIntent().getIntExtra("type", 1);
        if (type == 2) {
            TemplateTitleUtil.setTitle(this, "查看收货凭证");
        } else {
            TemplateTitleUtil.setTitle(this, "查看发货凭证");
        }
        TemplateTitleUtil.registerBackEnvent(this);
        ViewInjector.inject(this);
        imageDownLoader = new ImageDownLoader(this);
        if (getIntent().getIntExtra("type", 0) == 2) {
            // Keys are copied unchanged and each value becomes the prefix plus the file name, so
            // with prefix P an entry "20_T" -> "x.jpg" is stored as "20_T" -> "Px.jpg".
            for (Map.Entry<String, String> entry : inventorieBean.getReceiveImageNames().entrySet()) {
                imageUrls.put(entry.getKey(), imageUrlPrefix + entry.getValue());
            }
        } else {
            for (Map.Entry<String, String> entry : inventorieBean.getImageNames().entrySet()) {
                imageUrls.put(entry.getKey(), imageUrlPrefix + entry.getValue());
            }

        }
        // imageUrls is complete before this request is sent, so the result handler can filter
        // groups against it.
        ApiTaskSubmitter.submitRequest(this, null, new TaskSubmitter<IProjectService, Void, EntityResp<List<List<PlanConfigBean>>>>() {
            @Override
            public HttpServicesHolder<IProjectService, EntityResp<List<List<PlanConfigBean>>>> createApiExecutor(Void inputBean) {
                return new HttpServicesHolder<IProjectService, EntityResp<List<List<PlanConfigBean>>>>() {
                    @Override
                    public Observable<EntityResp<List<List<PlanConfigBean>>>> getHttpObservable(IProjectService iProjectService) {
                        return iProjectService.getPlanConfig(programId, null);
                    }
                };
            }

            @Override
            public BaseHttpObserver<EntityResp<List<List<PlanConfigBean>>>> createResultHander() {
                return new BaseHttpObserver<EntityResp<List<List<PlanConfigBean>>>>() {
                    @Override
                    public void handleResultOkResp(EntityResp<List<List<PlanConfigBean>>> listEntityResp) {
                        // Clears earlier rows so that a repeated response does not stack duplicate
                        // sections.
                        llContainer.removeAllViews();
                        List<List<PlanConfigBean>> configList = listEntityResp.getData();
                        // A null data list leaves the container empty.
                        if (configList == null) {
                            return;
                        }
                        // types holds one label per group in configList order, which lets
                        // types.get(typeIndex) name the group being rendered.
                        List<String> types = extractTypes(configList);

                        // the handover slip is not part of the plan config, add it when its image exists
                        if (CertificatePicerActivity.this.imageUrls.containsKey("20_T")) {
                            // The label and the one-bean group are both appended at the end, which
                            // keeps types and configList aligned. This group with id 20 is
                            // rendered only if key "20" also has a non-empty URL, because the
                            // filter below checks the original key, not "20_T".
                            types.add("交接单");
                            List<PlanConfigBean> configBeans = new ArrayList<>();
                            PlanConfigBean configBean = new PlanConfigBean();
                            configBean.setId(20L);
                            configBean.setName("交接单");
                            configBeans.add(configBean);
                            configList.add(configBeans);
                        }
                        // typeIndex advances for every group, including groups skipped for having
                        // no pictures, so labels stay matched to their groups.
                        int typeIndex = 0;
                        for (List<PlanConfigBean> typeCongigs : configList) {
                            //每行的内容
                            List<PlanConfigBean> configBeans = new ArrayList<>();
                            for (PlanConfigBean config : typeCongigs) {
                                // A config is shown only when its original-image URL (key = id as
                                // text) is non-empty; a config with only a thumbnail is left out.
                                if (!TextUtils.isEmpty(CertificatePicerActivity.this.imageUrls.get(config.getId() + ""))) {
                                    configBeans.add(config);
                                }

                            }
                            // Groups without any picture get neither a title nor a grid.
                            if (!configBeans.isEmpty()) {

                                TextView nameView = new TextView(CertificatePicerActivity.this.context);
                                nameView.setBackgroundColor(ResourceUtil.getColor(CertificatePicerActivity.this.context, R.color.color_99BFE5));
                                nameView.setText(types.get(typeIndex));
                                nameView.setTextColor(ResourceUtil.getColor(CertificatePicerActivity.this.context, R.color.color_ffffff));
                                ViewUtil.setPadding(nameView, true, 15, 0, 7, 7);
                                ViewGroup.LayoutParams titleLaout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                llContainer.addView(nameView, titleLaout);

                                RecyclerView recyclerView = new RecyclerView(CertificatePicerActivity.this.context);
                                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(CertificatePicerActivity.this.context, 4);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setBackgroundColor(ResourceUtil.getColor(CertificatePicerActivity.this.context, R.color.color_ffffff));
                                // Each grid gets its own adapter over the filtered beans of this
                                // group.
                                recyclerView.setAdapter(new CongifDetailAdapter(configBeans));
                                ViewUtil.setPadding(recyclerView, true, 0, 0, 5, 5);
                                llContainer.addView(recyclerView);
                            }

                            typeIndex++;

                        }

                    }

                    // Returns, for each group, the type of its first non-null bean, or "" when the
                    // group holds none. A null group throws on iteration, is caught and also
                    // yields "". A null outer list gives an empty result.
                    public List<String> extractTypes(List<List<PlanConfigBean>> configListAll) {

                        List<String> types = new ArrayList<>();
                        if (configListAll != null) {
                            for (List<PlanConfigBean> configList : configListAll) {
                                boolean containsValidType = false;
                                try {
                                    for (PlanConfigBean config : configList) {
                                        if (config != null) {
                                            containsValidType = true;
                                            types.add(config.getType());
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!containsValidType) {

                                    types.add("");
                                }

                            }
                        }
                        return types;
                    }
                };
            }
        });

    }

    /**
     * Filled by onCreate, used by the response handler to filter groups, and read by the grid
     * holders for picture URLs. Keys are config ids as text, with "_T" appended for thumbnails.
     */
    public HashMap<String, String> imageUrls = new HashMap<>();

    /**
     * Adapter for one group's grid; every item is a ConfigItemHolder over
     * item_cargo_config_detail.
     */
    class CongifDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<PlanConfigBean> configs;

        public CongifDetailAdapter(List<PlanConfigBean> data1) {
            configs = data1;
        }

        @Override
        public int getItemCount() {
            return CollectionUtil.getSize(configs);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder only creates ConfigItemHolder.
            ConfigItemHolder holder = (ConfigItemHolder) viewHolder;
            holder.bind(configs.get(position), position);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ConfigItemHolder(ViewUtil.inflate(context, R.layout.item_cargo_config_detail, false));
        }

        /**
         * Each holder serves as the URL provider of its own picture view and ignores the index
         * argument, since a cell shows one picture.
         */
        class ConfigItemHolder extends RecyclerView.ViewHolder implements SinglePictureView.PictureUrlProvider {

            public SinglePictureView pictureView;
            public PlanConfigBean planConfig;
            public TextView nameView;

            public ConfigItemHolder(View itemView) {
                super(itemView);
                pictureView = (SinglePictureView) itemView.findViewById(R.id.imageView);
                nameView = (TextView) itemView.findViewById(R.id.textView);
                pictureView.setPictureUrlProvider(this);
            }

            public void bind(PlanConfigBean planConfig, int index) {
                // Stored before loading because the provider callbacks read planConfig to build
                // their keys.
                this.planConfig = planConfig;
                if (planConfig != null) {
                    if (pictureView != null) {
                        pictureView.loadPictureByProvider();
                    }
                    ViewUtil.setText(nameView, planConfig.getName());
                }


            }

            @Override
            public String provideOriginalUrl(int index) {
                // The original image key is the bare id, e.g. id 20 -> "20".
                return CertificatePicerActivity.this.imageUrls.get(planConfig.getId() + "");
            }

            @Override
            public String provideThumbnailUrl(int index) {
                // The thumbnail key adds "_T", e.g. id 20 -> "20_T".
                return CertificatePicerActivity.this.imageUrls.get(planConfig.getId() + "_T");
            }

            @Override
            public int provideDefaultResId(int index) {
                return R.drawable.pic_upload_default;
            }
        }
    }
}
