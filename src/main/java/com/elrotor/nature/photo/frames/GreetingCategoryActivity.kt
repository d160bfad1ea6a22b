/*
 * Shows a two-column grid of greeting categories downloaded from the content server and opens a
 * greeting screen for the tapped one. onCreate builds the views, the banner container and a
 * loading dialog, then calls loadData. loadData fetches JSON off the main thread, and
 * parseCategories rebuilds AppConstant.frameItems from it. A main-thread continuation then
 * dismisses the dialog and tells the adapter to redraw. frameItems lives in AppConstant's
 * companion, so it outlasts this activity and keeps whatever the last parse left in it.
 */
package com.elrotor.nature.photo.frames

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import clicks.RefreshClickListener
import com.google.android.gms.ads.AdView
import app.listener.AppConstant.Companion.frameItems
import app.listener.AppConstant.Companion.isNetworkConnected
import app.listener.AppConstant.Companion.maxHeight
import app.listener.AppConstant
import app.listener.CategoryItem
import app.listener.GreetingCategoryLayoutListener
import common.sendErrorReport
import java.io.IOException
import java.net.URL
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GreetingCategoryActivity : AppCompatActivity() {

    private lateinit var refreshBtn: ImageView

    private lateinit var categoryRecyclerView: RecyclerView
    private lateinit var categoryAdapter: CategoryAdapter

    /**
     * adContainerView, loaded and adView are public, unlike the other fields, so code handed this
     * activity, such as the layout listener registered in onCreate, is able to reach them.
     */
    lateinit var adContainerView: FrameLayout

    @JvmField var loaded = false

    lateinit var adView: AdView
    /**
     * Created once in onCreate and reused by every loadData call, which shows it before the fetch
     * and dismisses it when the fetch ends.
     */
    private lateinit var downLoadingDialog : AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            setContentView(R.layout.activity_greeting_category)

            adContainerView = findViewById(R.id.ad_view_container)

            // The AdView is added with no ad unit, size or request; the listener registered next
            // receives this activity and runs when the container is laid out.
            adView = AdView(this)
            adContainerView.addView(adView)
            adContainerView.viewTreeObserver.addOnGlobalLayoutListener(
                GreetingCategoryLayoutListener(
                    this
                )
            )

            val pageTitle: TextView = findViewById(R.id.titleName)
            pageTitle.text = "New Greetings"

            categoryRecyclerView = findViewById(R.id.categoryRecyclerView)

            val grdLayoutManager: RecyclerView.LayoutManager = GridLayoutManager(this, 2)
            categoryRecyclerView.setLayoutManager(grdLayoutManager)

            // categoryClickListener is a property initialiser, so it is already set when onCreate
            // runs, even though it is declared further down.
            categoryAdapter = CategoryAdapter(this, categoryClickListener)
            categoryRecyclerView.setAdapter(categoryAdapter)

            refreshBtn = findViewById(R.id.refreshBtn)
            // Integer division truncates: a maxHeight of 2000 gives a 181 px square button.
            val btnSize: Int = maxHeight / 11
            (refreshBtn.getLayoutParams()).width = btnSize
            (refreshBtn.getLayoutParams()).height = btnSize
            refreshBtn.setOnClickListener(RefreshClickListener(1, this))

            // The dialog must exist before loadData runs, because loadData shows it first;
            // otherwise the lateinit access would throw, loadData's catch would swallow it, and no
            // fetch would start.
            val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
            dialogBuilder.setView(
                layoutInflater.inflate(
                    R.layout.loadingdialoglayout,
                    null
                )
            )

            downLoadingDialog = dialogBuilder.create()

            loadData()

        } catch (e: Exception) {
            // A null message becomes the text "null" through toString(), so a report is still
            // sent.
            val exceptionMessage: String = e.message.toString()
            try {
                // Both coroutines run in GlobalScope, so they are not tied to this activity and
                // can outlive it.
                val errorJob = GlobalScope.async {
                    sendErrorReport(
                        this@GreetingCategoryActivity,
                        "GreetingCategoryActivity-OnCreate", exceptionMessage
                    )
                }
                GlobalScope.launch(Dispatchers.Main) {
                    errorJob.await()
                }
            } catch (e: Exception) {
            }
        }
    }

    // Loads the categories in the background, then refreshes the list on the main thread.
    fun loadData() {
        try {
            downLoadingDialog.show()
            // The deferred result is true whenever nothing escapes the outer try, including when
            // there is no network, the download fails or the reply is empty; only a throw from
            // isNetworkConnected gives false.
            val resultDeferred = GlobalScope.async {
                try {
                    if (isNetworkConnected(this@GreetingCategoryActivity)) {
                        var outputData: String = ""
                        try {
                            try {
                                // readBytes loads the whole reply into memory; an IOException
                                // leaves outputData empty, so parsing is skipped and frameItems
                                // keeps its previous content.
                                val url: URL = URL(AppConstant.contentServer + "/AppsData/Greeting/category.php")
                                val urlResponse = url.readBytes()
                                outputData =
                                    String(urlResponse, StandardCharsets.UTF_8)
                            } catch (e: IOException) {
                            }
                            if (!TextUtils.isEmpty(outputData)) {
                                parseCategories(outputData)
                            }
                        } catch (e: Exception) {
                        }
                    }
                    true
                } catch (e: Exception) {
                    false
                }
            }
            // Dismissing the dialog and notifying the adapter touch views, so this part runs on
            // the main thread after the background work ends.
            GlobalScope.launch(Dispatchers.Main) {
                val result = resultDeferred.await()
                downLoadingDialog.dismiss()
                if (result) {
                    categoryAdapter.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Expects {"Categorys":[{"imgurl":"a","category":"b","name":"c","count":3}]}, which yields one
     * CategoryItem("a","b","c",3). frameItems is replaced once the array is found, and a malformed
     * element throws JSONException mid-loop, which is caught, so frameItems keeps only the items
     * before it.
     */
    private fun parseCategories(input: String) {
        try {
            val dataObj: JSONObject = JSONObject(input)
            val dataArray: JSONArray? = dataObj.getJSONArray("Categorys")
            if (dataArray != null) {
                frameItems = ArrayList()
                val size: Int = dataArray.length()
                for (i in 0 until size) {
                    val dataObjectChild: JSONObject = dataArray.getJSONObject(i)
                    frameItems.add(
                        CategoryItem(
                            dataObjectChild.getString("imgurl"),
                            dataObjectChild.getString("category"),
                            dataObjectChild.getString("name"),
                            dataObjectChild.getInt("count")
                        )
                    )
                }
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * Passes the tapped item's name, category and count to GreetingActivity as extras; if starting
     * it fails, the user stays on this screen.
     */
    private val categoryClickListener: CategoryClickListener = object : CategoryClickListener {
        override fun onCategoryClick(item: CategoryItem) {
            val ctx = this@GreetingCategoryActivity
            try {
                val intent = Intent(ctx, GreetingActivity::class.java)
                intent.putExtra("name", item.name)
                intent.putExtra("category", item.category)
                intent.putExtra("count", item.count)
                ctx.startActivity(intent)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Callback type handed to CategoryAdapter's constructor in onCreate.
     */
    interface CategoryClickListener {
        fun onCategoryClick(item: CategoryItem)
    }
}
