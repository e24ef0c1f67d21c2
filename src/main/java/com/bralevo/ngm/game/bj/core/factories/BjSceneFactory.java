/*
 * Scene factory for a single scene. create builds a MainActivity for any requested class, provided
 * the view is a BjView. forName maps one exact fully qualified activity name to MainActivity.
 */
package com.bralevo.ngm.game.bj.core.factories;

import com.bralevo.game.activity.Scene;
import com.bralevo.game.activity.SceneFactory;
import com.bralevo.game.view.View;
import com.bralevo.ngm.game.bj.core.main.BjView;
import com.bralevo.ngm.game.bj.core.main.MainActivity;

public class BjSceneFactory implements SceneFactory {

    @Override
    public Scene<?> create(Class<? extends Scene<?>> activityClass, View view) {
        if (!(view instanceof BjView)) {
            throw new RuntimeException("Not implemented");
        }
        return new MainActivity((BjView) view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<? extends Scene<?>> forName(String simpleName) {
        // Any other string throws, including a bare simple class name.
        if (!"com.bralevo.ngm.game.bj.core.activities.BjActivity".equals(simpleName)) {
            throw new RuntimeException("Not implemented.");
        }
        return MainActivity.class;
    }
}
