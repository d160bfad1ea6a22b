package o3;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's banner view: it keeps the unit id, size and request it is given and
 * shows nothing. No ad is ever loaded. a() is loadAd, which needs the unit id and size first.
 */
public class i_2 extends FrameLayout {
    private String adUnitId;
    private f_2 adSize;
    private e_2 request;

    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void a(e_2 request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        this.request = request;
    }

    // The view drops its request; nothing loads in it any more.
    public void destroy() {
        request = null;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public f_2 getAdSize() {
        return adSize;
    }

    public e_2 getRequest() {
        return request;
    }
}
