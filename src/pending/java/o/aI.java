package o;

import android.app.Application;
import android.content.Context;

public class aI extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        aJ.e(this);
    }
}
