/*
 * Declares an empty subclass of the support-library Fragment that adds no members or behavior.
 */
package cn.valleria.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {}
