package in.teldarix.invoiceefilling.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tokenautocomplete.TokenCompleteTextView;

import in.teldarix.invoiceefilling.Adapter.CustomCheckableAdapterNew;
import in.teldarix.invoiceefilling.Constants.Person;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

/**
 * Picks people from a check box list; each ticked person shows as a chip (token) in
 * completionView and in the confirmation line below it. The people are fixed samples.
 */
public class ChipActivity extends AppCompatActivity {

    /**
     * The token view of the screen on show; CustomCheckableAdapterNew adds and removes tokens.
     */
    public static TokenCompleteTextView<Person> completionView;
    /**
     * The people picked through CustomCheckableAdapter.
     */
    public static ArrayList<Person> selectedPeople = new ArrayList<>();
    private static ArrayList<Person> people = new ArrayList<>();
    private static TextView tokens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_chip);
        getSupportActionBar().setTitle("Select People");

        completionView = new PersonCompletionView(this);
        ((LinearLayout) findViewById(R.id.ll_tokens)).addView(completionView);
        tokens = (TextView) findViewById(R.id.tokens);

        people = new ArrayList<>();
        people.add(new Person("Asha Rao"));
        people.add(new Person("Vikram Shah"));
        people.add(new Person("Meera Iyer"));
        people.add(new Person("Rahul Desai"));
        selectedPeople = new ArrayList<>();

        RecyclerView rv_people = (RecyclerView) findViewById(R.id.rv_people);
        rv_people.setLayoutManager(new LinearLayoutManager(this));
        rv_people.setAdapter(new CustomCheckableAdapterNew(this, people));
        updateTokenConfirmation();
    }

    @Override
    protected void onDestroy() {
        if (completionView != null && completionView.getContext() == this) {
            completionView = null;
        }
        if (tokens != null && tokens.getContext() == this) {
            tokens = null;
        }
        super.onDestroy();
    }

    /**
     * Shows who is ticked, e.g. "Selected: Asha Rao, Meera Iyer". It reads the people's selected
     * flags, because the token view adds and removes its tokens only on its next layout pass.
     */
    public static void updateTokenConfirmation() {
        StringBuilder sb = new StringBuilder("Selected:");
        String separator = " ";
        for (Person person : people) {
            if (person.isSelected()) {
                sb.append(separator).append(person.getName());
                separator = ", ";
            }
        }
        tokens.setText(sb);
    }

    /**
     * Token view whose tokens are people, each drawn as a chip with the person's name.
     */
    public static class PersonCompletionView extends TokenCompleteTextView<Person> {

        public PersonCompletionView(Context context) {
            super(context);
        }

        @Override
        protected View getViewForObject(Person person) {
            TextView chip = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.adapter_chip_token, null);
            chip.setText(person.getName());
            return chip;
        }

        @Override
        protected Person defaultObject(String completionText) {
            return new Person(completionText);
        }
    }
}
