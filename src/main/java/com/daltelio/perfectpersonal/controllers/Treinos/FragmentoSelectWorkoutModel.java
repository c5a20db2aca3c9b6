/*
 * Shows the workout models and returns the tapped one to the calling activity. Each start queries
 * TreinosManager again for the models, builds a new TreinosAdapter and hides the list when there
 * are none. A tap puts the workout's id under the extra "workoutId", sets RESULT_OK and finishes
 * the activity.
 */
package com.daltelio.perfectpersonal.controllers.Treinos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.Adapters.TreinosAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.TreinosManager;
import com.daltelio.perfectpersonal.realm.treinos.Treino;

import io.realm.RealmResults;

public class FragmentoSelectWorkoutModel extends Fragment {

    Toolbar toolbar;
    ListView list;

    public TreinosAdapter adapter;

    RealmResults<Treino> treinos;


    /**
     * The item at the tapped position is the Treino itself, so its id is read directly.
     */
    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Treino treino = (Treino)adapterView.getItemAtPosition(i);
            int workoutId = treino.getId();

            Intent intent = new Intent();
            intent.putExtra("workoutId",workoutId);
            // Only the id travels back, so the caller has to look the workout up again.
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();


        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(),R.style.PersonalTheme));
        return localInflater.inflate(R.layout.fragment_workout_models_list,container,false);
    }

    @Override
    public void onStart(){
        super.onStart();

        toolbar = getView().findViewById(R.id.toolbarWorkoutModelsList);
        toolbar.setTitle(R.string.select_workout_model);

        // Queried on every start, so the list reflects the database each time the screen returns.
        treinos = TreinosManager.getTreinosModelo();


        list = getView().findViewById(R.id.listViewWorkoutModels);

        adapter = new TreinosAdapter(getContext(),treinos);

        list.setAdapter(adapter);

        // An empty model list hides the ListView entirely.
        list.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);

        list.setOnItemClickListener(clickListener);



    }

    @Override
    public void onStop(){
        super.onStop();
        toolbar.getMenu().clear();
    }

}
