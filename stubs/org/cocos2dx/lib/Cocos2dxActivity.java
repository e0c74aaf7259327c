// Stand-in for the cocos2d-x engine's Cocos2dxActivity: no native library, no GL view;
// when created, it hands itself to Cocos2dxHelper as the engine's activity does.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
    }
}
