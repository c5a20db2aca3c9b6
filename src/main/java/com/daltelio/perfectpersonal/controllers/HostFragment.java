/*
 * Holds one child fragment in a container so a pager page can swap its screen, and routes dialog
 * results to that child. newInstance stores the first child, onCreateView places it without a back
 * stack entry, and replaceFragment swaps children later. onActivityResult picks the action from
 * the extra present: "active" sets the selected student's state, "delete" removes the selected
 * workout, "deleteStudent" deletes the student. Each branch casts the child to the list type it
 * expects.
 */
package com.daltelio.perfectpersonal.controllers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.Treinos.FragmentoWorkoutModelsList;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.managers.TreinosManager;

public class HostFragment extends BackStackFragment{

    /**
     * Set only by newInstance and not saved across recreation; getFragment recovers it from the
     * child manager.
     */
    private Fragment fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.host_fragment, container, false);

        // Null after a recreation, when the child manager has already restored the child, so no
        // second replace is made.
        if (fragment != null) {
            replaceFragment(fragment, false);
        }

        return rootView;
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {

        if (addToBackStack) {
            // A back stack entry lets Back return to the previous child; without one the old child
            // is simply dropped.
            getChildFragmentManager().beginTransaction().replace(R.id.hosted_fragment, fragment).addToBackStack(null).commit();
        } else {
            getChildFragmentManager().beginTransaction().replace(R.id.hosted_fragment, fragment).commit();
        }
    }

    public static HostFragment newInstance(Fragment fragment) {
        HostFragment hostFragment = new HostFragment();
        hostFragment.fragment = fragment;
        return hostFragment;
    }

    public Fragment getFragment() {
        // A host restored after a recreation has no field set; its child manager restored the child.
        if (fragment == null) {
            fragment = getChildFragmentManager().findFragmentById(R.id.hosted_fragment);
        }
        return  fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.hasExtra("active")) {

                    // Codes other than 0 or 1 change nothing, though the adapter is still
                    // refreshed below.
                    int activeCode = data.getExtras().getInt("active");

                    // 0 marks the student as active, 1 as inactive
                    if (activeCode == 0) {
                        StudentsManager.changeStudentState(((FragmentoStudentsList) getFragment()).selectedStudent, true);
                    } else if (activeCode == 1) {
                        StudentsManager.changeStudentState(((FragmentoStudentsList) getFragment()).selectedStudent, false);
                    }

                    ((FragmentoStudentsList) getFragment()).adapterStudents.notifyDataSetChanged();

                } else if (data.hasExtra("delete")){
                    // The adapter is notified right after the delete so the list drops the removed
                    // workout.
                    TreinosManager.deleteWorkout(((FragmentoWorkoutModelsList) getFragment()).selectedWorkout);
                    ((FragmentoWorkoutModelsList) getFragment()).adapter.notifyDataSetChanged();
                } else if (data.hasExtra("deleteStudent")){
                    // The adapter is handed to deleteAluno instead of being notified here.
                    StudentsManager.deleteAluno(((FragmentoStudentsList) getFragment()).selectedStudent, getContext(), ((FragmentoStudentsList) getFragment()).adapterStudents);
                }
            }
        }
    }

}
