/*
 * Builds one list row per student from a Realm result, showing photo, name, an active or inactive
 * icon and a collapsible summary of the latest evaluation. getView inflates a new row on every
 * call and fills it straight from the Aluno at that position, so the adapter keeps no per-row
 * state between calls. Tapping a row asks MainActivity to open that student's profile, and a long
 * press hands the student back to the owning FragmentoStudentsList. The details button only shows
 * or hides the summary block that was filled in when the row was built.
 */
package com.daltelio.perfectpersonal.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.FragmentoStudentsList;
import com.daltelio.perfectpersonal.controllers.MainActivity;
import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Avaliacao;
import com.daltelio.perfectpersonal.utils.StoredMassUnit;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.RealmResults;

public class AlunosAdapter extends BaseAdapter {

    private Context context;
    private RealmResults<Aluno> lista;
    private FragmentoStudentsList fragment;
    private ViewHolderAlunos holder;

    /**
     * The fragment is kept only for long-press callbacks, and context must be a MainActivity
     * because row taps cast it to one.
     */
    public AlunosAdapter(@NonNull Context context, RealmResults<Aluno> objects, FragmentoStudentsList fragment) {
        this.context = context;
        this.lista = objects;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return this.lista.size();
    }

    @Override
    public Object getItem(int position) {
        return this.lista.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final Aluno aluno = lista.get(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;

        holder = new ViewHolderAlunos();

        view = mInflater.inflate(R.layout.student_row, parent, false);

        holder.photo = view.findViewById(R.id.studentPhoto);
        holder.active = view.findViewById(R.id.studentActive);
        holder.name = view.findViewById(R.id.studentName);
        final ImageButton btnDetails = view.findViewById(R.id.btnStudentDetails);
        final LinearLayout layoutQuickInfo = view.findViewById(R.id.layoutQuickInfo);
        final TextView lastEvaluationDate = view.findViewById(R.id.lastEvaluationDate);
        final LinearLayout lastEvaluationInfo = view.findViewById(R.id.lastEvaluationInfo);
        final TextView lastEvaluationBodyFat = view.findViewById(R.id.textViewLastBodyFatValue);
        final TextView lastEvaluationWeight = view.findViewById(R.id.textViewLastWeightValue);
        final TextView lastEvaluationLeanMass = view.findViewById(R.id.textViewLastLeanMassValue);
        final TextView lastEvaluationBodyFatVariation = view.findViewById(R.id.textViewLastBodyFatVariation);
        final TextView lastEvaluationWeightVariation = view.findViewById(R.id.textViewLastWeightVariation);
        final TextView lastEvaluationLeanMassVariation = view.findViewById(R.id.textViewLastLeanMassVariation);

        view.setTag(holder);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).goToStudentProfile(aluno.getId());
            }
        });

        // Returning true consumes the long press, so the ordinary click listener does not also
        // open the profile.
        view.setOnLongClickListener(v -> {
            fragment.showPickerActiveInactive(aluno);
            return true;
        });

        // Any visibility other than GONE counts as open, so the first tap hides the block unless
        // the layout starts it as GONE; the arrow icon is swapped to match the new state.
        btnDetails.setOnClickListener(v -> {
            if(layoutQuickInfo.getVisibility() == View.GONE) {
                layoutQuickInfo.setVisibility(View.VISIBLE);
                btnDetails.setImageResource(R.drawable.ic_arrow_drop_up_white_24dp);
            }
            else {
                layoutQuickInfo.setVisibility(View.GONE);
                btnDetails.setImageResource(R.drawable.ic_arrow_drop_down_white_24dp);
            }
        });

        holder.name.setText(aluno.getNome());

        // An empty photo path means no photo is stored and the placeholder image is used;
        // otherwise the stored path is resolved for this device and decoded into a bitmap.
        if(aluno.getFotoPath().length() > 0) {
            String fullPath = Utils.getStudentPhotoPathForAllDevices(aluno.getFotoPath(), context);
            Bitmap bMap = Utils.getImageFromPath(fullPath);
            holder.photo.setImageBitmap(bMap);
        }
        else {
            holder.photo.setImageResource(R.drawable.sem_foto);
        }

        if(aluno.isAtivo()) {
            holder.active.setImageResource(R.drawable.ativo);
        }
        else {
            holder.active.setImageResource(R.drawable.inativo);
        }

        // The last element of the evaluation list is taken as the most recent one. With exactly
        // one evaluation only current values are shown, and with two or more the change from the
        // one before it is added.
        if(aluno.getAvaliacoes() != null && aluno.getAvaliacoes().size()>0)
        {
            Avaliacao lastEvaluation = aluno.getAvaliacoes().last();

            //Data da última avaliação
            String data = Utils.dateToStringWithBars(lastEvaluation.getData(), context);
            lastEvaluationDate.setText(String.format(context.getString(R.string.last_evaluation_on), data));

            //Última % de gordura, peso atual e massa magra
            Double valorBodyFat = lastEvaluation.getComposicaoCorporal().getPercentualGordura();
            // Weight and lean mass are stored in kilograms and pass through StoredMassUnit with
            // the context before display, and their text suffix is the configured mass unit; body
            // fat is a percentage and is shown unconverted.
            Double valorWeight = new StoredMassUnit(lastEvaluation.getPesoAtualKg()).getValue(context);
            Double valorLeanMass = new StoredMassUnit(lastEvaluation.getComposicaoCorporal().getMassaMagraKg()).getValue(context);

            // "%.1f" rounds to one decimal in the default locale, so 18.46 shows as 18.5, or 18,5
            // where a comma is the decimal sign; the percent sign is appended outside the pattern
            // so it needs no escaping.
            lastEvaluationBodyFat.setText(String.format("%.1f", valorBodyFat) + "%");
            lastEvaluationWeight.setText(String.format("%.1f", valorWeight) + ConfiguracoesManager.getCurrentMassUnit(context));
            lastEvaluationLeanMass.setText(String.format("%.1f", valorLeanMass) + ConfiguracoesManager.getCurrentMassUnit(context));

            //Variação do último com o penúltimo
            if(aluno.getAvaliacoes().size() == 1) {
                lastEvaluationBodyFatVariation.setText("");
                lastEvaluationWeightVariation.setText("");
                lastEvaluationLeanMassVariation.setText("");
            }
            else {
                Avaliacao penultimaAvaliacao = aluno.getAvaliacoes().get(aluno.getAvaliacoes().size()-2);
                Double valorBodyFatAnterior = penultimaAvaliacao.getComposicaoCorporal().getPercentualGordura();
                Double valorWeightAnterior = new StoredMassUnit(penultimaAvaliacao.getPesoAtualKg()).getValue(context);
                Double valorLeanMassAnterior = new StoredMassUnit(penultimaAvaliacao.getComposicaoCorporal().getMassaMagraKg()).getValue(context);

                // Each difference is taken in display units as last minus previous: body fat 18.5
                // after 20.0 gives -1.5, and weight 80.2 after 79.0 gives 1.2.
                Double varBodyFat = valorBodyFat - valorBodyFatAnterior;
                Double varWeight = valorWeight - valorWeightAnterior;
                Double varLeanMass = valorLeanMass - valorLeanMassAnterior;

                String sinalVarBodyFat = "";
                String sinalVarWeight = "";
                String sinalVarLeanMass = "";
                // Only positive differences get an explicit plus, and zero shows as 0.0 with no
                // sign. Body fat rising is red while falling or unchanged is blue; lean mass
                // rising is blue and otherwise red; weight keeps the layout's colour either way.
                if(varBodyFat > 0) {
                    sinalVarBodyFat = "+";
                    lastEvaluationBodyFatVariation.setTextColor(context.getResources().getColor(R.color.vermelho));
                }
                else {
                    lastEvaluationBodyFatVariation.setTextColor(context.getResources().getColor(R.color.azul));
                }

                if(varWeight > 0) {
                    sinalVarWeight = "+";
                }

                if(varLeanMass > 0) {
                    sinalVarLeanMass = "+";
                    lastEvaluationLeanMassVariation.setTextColor(context.getResources().getColor(R.color.azul));
                }
                else {
                    lastEvaluationLeanMassVariation.setTextColor(context.getResources().getColor(R.color.vermelho));
                }

                // The sign is prepended to the pattern itself, so -1.5 becomes "-1.5%" and 1.2
                // becomes "+1.2" followed by the mass unit.
                lastEvaluationBodyFatVariation.setText(String.format(sinalVarBodyFat+"%.1f", varBodyFat) + "%");
                lastEvaluationWeightVariation.setText(String.format(sinalVarWeight+"%.1f", varWeight) + ConfiguracoesManager.getCurrentMassUnit(context));
                lastEvaluationLeanMassVariation.setText(String.format(sinalVarLeanMass+"%.1f", varLeanMass) + ConfiguracoesManager.getCurrentMassUnit(context));
            }

        }
        else {
            // Without evaluations the date line says so and the numeric summary is hidden.
            lastEvaluationDate.setText(context.getString(R.string.no_registered_evaluations));
            lastEvaluationInfo.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Holds the three views bound on every call; the other views are local finals so the click
     * lambdas can capture them.
     */
    static class ViewHolderAlunos {
        private ImageView photo;
        private ImageView active;
        private TextView name;
    }

}
