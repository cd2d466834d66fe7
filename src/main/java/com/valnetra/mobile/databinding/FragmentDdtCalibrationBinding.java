/*
 * Holds typed references to every required view of the fragment_ddt_calibration layout, whose root
 * is a ScrollView. Callers get an instance either from inflate, which inflates the layout and can
 * attach it to a parent, or from bind, which works on a tree that is already inflated. Both
 * inflate overloads end in bind, which finds each view by id and passes them all to the private
 * constructor. Every field is final and set once, so a binding only ever describes one view tree;
 * a new tree needs a new inflate or bind call.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * The fields are public and final, so callers read views directly; a binding never changes after
 * bind creates it.
 */
public final class FragmentDdtCalibrationBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed as ScrollView because bind casts the root it
   * receives to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView companyName;

  /**
   * First of six EditText fields cp0 to cp5, each bound to the layout id of the same name and
   * paired by number with cpLabel0 to cpLabel5.
   */
  @NonNull
  public final EditText cp0;

  @NonNull
  public final EditText cp1;

  @NonNull
  public final EditText cp2;

  @NonNull
  public final EditText cp3;

  @NonNull
  public final EditText cp4;

  @NonNull
  public final EditText cp5;

  @NonNull
  public final TextView cpLabel;

  @NonNull
  public final TextView cpLabel0;

  @NonNull
  public final TextView cpLabel1;

  @NonNull
  public final TextView cpLabel2;

  @NonNull
  public final TextView cpLabel3;

  @NonNull
  public final TextView cpLabel4;

  @NonNull
  public final TextView cpLabel5;

  /**
   * First of ten EditText fields cpt0 to cpt9, bound by matching id names like the cp fields.
   */
  @NonNull
  public final EditText cpt0;

  @NonNull
  public final EditText cpt1;

  @NonNull
  public final EditText cpt2;

  @NonNull
  public final EditText cpt3;

  @NonNull
  public final EditText cpt4;

  @NonNull
  public final EditText cpt5;

  @NonNull
  public final EditText cpt6;

  @NonNull
  public final EditText cpt7;

  @NonNull
  public final EditText cpt8;

  @NonNull
  public final EditText cpt9;

  @NonNull
  public final TextView cptLabel;

  /**
   * First of three EditText fields ct0 to ct2, which pair by number with ctLabel0 to ctLabel2.
   */
  @NonNull
  public final EditText ct0;

  @NonNull
  public final EditText ct1;

  @NonNull
  public final EditText ct2;

  @NonNull
  public final TextView ctLabel;

  @NonNull
  public final TextView ctLabel0;

  @NonNull
  public final TextView ctLabel1;

  @NonNull
  public final TextView ctLabel2;

  /**
   * The dividers are typed only as View, so the layout may use any view class for them and their
   * lookups can never fail a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider10;

  @NonNull
  public final View divider11;

  @NonNull
  public final View divider12;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText pin;

  @NonNull
  public final TextView pinLabel;

  /**
   * Typed as ImageButton, while saveButton is a plain Button. If the layout changes either
   * element's class, the typed assignment in bind throws ClassCastException rather than the
   * missing-view NullPointerException.
   */
  @NonNull
  public final ImageButton restoreButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText serialNumber;

  @NonNull
  public final TextView serialNumberLabel;

  /**
   * The textView fields are declared in string order of their ids, which is why textView101 comes
   * before textView75.
   */
  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView75;

  @NonNull
  public final TextView textView85;

  @NonNull
  public final TextView textView87;

  @NonNull
  public final TextView textView93;

  @NonNull
  public final TextView textView94;

  @NonNull
  public final TextView textView95;

  @NonNull
  public final TextView textView96;

  @NonNull
  public final TextView textView97;

  @NonNull
  public final TextView textView99;

  @NonNull
  public final TextView title;

  /**
   * A ConstraintLayout Barrier, bound like any other view, so the layout must keep a view with the
   * topBarrier id even though it draws nothing itself.
   */
  @NonNull
  public final Barrier topBarrier;

  /**
   * Only bind calls this constructor. The argument order there must match this parameter list
   * exactly: many neighbouring parameters share a type, so swapping two EditText arguments would
   * still compile but wire the wrong fields.
   */
  private FragmentDdtCalibrationBinding(@NonNull ScrollView rootView,
      @NonNull TextView companyName, @NonNull EditText cp0, @NonNull EditText cp1,
      @NonNull EditText cp2, @NonNull EditText cp3, @NonNull EditText cp4, @NonNull EditText cp5,
      @NonNull TextView cpLabel, @NonNull TextView cpLabel0, @NonNull TextView cpLabel1,
      @NonNull TextView cpLabel2, @NonNull TextView cpLabel3, @NonNull TextView cpLabel4,
      @NonNull TextView cpLabel5, @NonNull EditText cpt0, @NonNull EditText cpt1,
      @NonNull EditText cpt2, @NonNull EditText cpt3, @NonNull EditText cpt4,
      @NonNull EditText cpt5, @NonNull EditText cpt6, @NonNull EditText cpt7,
      @NonNull EditText cpt8, @NonNull EditText cpt9, @NonNull TextView cptLabel,
      @NonNull EditText ct0, @NonNull EditText ct1, @NonNull EditText ct2,
      @NonNull TextView ctLabel, @NonNull TextView ctLabel0, @NonNull TextView ctLabel1,
      @NonNull TextView ctLabel2, @NonNull View divider1, @NonNull View divider10,
      @NonNull View divider11, @NonNull View divider12, @NonNull View divider2,
      @NonNull EditText pin, @NonNull TextView pinLabel, @NonNull ImageButton restoreButton,
      @NonNull Button saveButton, @NonNull EditText serialNumber,
      @NonNull TextView serialNumberLabel, @NonNull TextView textView101,
      @NonNull TextView textView75, @NonNull TextView textView85, @NonNull TextView textView87,
      @NonNull TextView textView93, @NonNull TextView textView94, @NonNull TextView textView95,
      @NonNull TextView textView96, @NonNull TextView textView97, @NonNull TextView textView99,
      @NonNull TextView title, @NonNull Barrier topBarrier) {
    // Plain assignments with no null checks. The non-null guarantee on each field rests entirely
    // on bind having checked every lookup first.
    this.rootView = rootView;
    this.companyName = companyName;
    this.cp0 = cp0;
    this.cp1 = cp1;
    this.cp2 = cp2;
    this.cp3 = cp3;
    this.cp4 = cp4;
    this.cp5 = cp5;
    this.cpLabel = cpLabel;
    this.cpLabel0 = cpLabel0;
    this.cpLabel1 = cpLabel1;
    this.cpLabel2 = cpLabel2;
    this.cpLabel3 = cpLabel3;
    this.cpLabel4 = cpLabel4;
    this.cpLabel5 = cpLabel5;
    this.cpt0 = cpt0;
    this.cpt1 = cpt1;
    this.cpt2 = cpt2;
    this.cpt3 = cpt3;
    this.cpt4 = cpt4;
    this.cpt5 = cpt5;
    this.cpt6 = cpt6;
    this.cpt7 = cpt7;
    this.cpt8 = cpt8;
    this.cpt9 = cpt9;
    this.cptLabel = cptLabel;
    this.ct0 = ct0;
    this.ct1 = ct1;
    this.ct2 = ct2;
    this.ctLabel = ctLabel;
    this.ctLabel0 = ctLabel0;
    this.ctLabel1 = ctLabel1;
    this.ctLabel2 = ctLabel2;
    this.divider1 = divider1;
    this.divider10 = divider10;
    this.divider11 = divider11;
    this.divider12 = divider12;
    this.divider2 = divider2;
    this.pin = pin;
    this.pinLabel = pinLabel;
    this.restoreButton = restoreButton;
    this.saveButton = saveButton;
    this.serialNumber = serialNumber;
    this.serialNumberLabel = serialNumberLabel;
    this.textView101 = textView101;
    this.textView75 = textView75;
    this.textView85 = textView85;
    this.textView87 = textView87;
    this.textView93 = textView93;
    this.textView94 = textView94;
    this.textView95 = textView95;
    this.textView96 = textView96;
    this.textView97 = textView97;
    this.textView99 = textView99;
    this.title = title;
    this.topBarrier = topBarrier;
  }

  /**
   * Returns the same ScrollView that was passed to bind, not one of its children.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root is built without a parent's layout params and
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentDdtCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it is passed to the inflater so the root's layout params are generated
   * for that parent type, whether or not the root is attached.
   */
  @NonNull
  public static FragmentDdtCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater returns the layout's own root rather than the
    // parent. Passing true would make inflate return the parent, and the ScrollView cast in bind
    // would then fail.
    View root = inflater.inflate(R.layout.fragment_ddt_calibration, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths hand the new root to bind, so they share its lookup checks and its
    // missing-view error.
    return bind(root);
  }

  /**
   * The lookups search the descendants of rootView for each id. The root must itself be a
   * ScrollView, but that cast only runs after every lookup succeeds, so a wrong root type with all
   * children present ends in ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static FragmentDdtCalibrationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break leaves this block early, skipping the return and reaching the error path, with id
    // still holding the id that failed. For example, if cp3 is absent, the lookups for companyName
    // and cp0 to cp2 succeed, id becomes R.id.cp3, the lookup returns null, and the exception
    // names cp3; views after it are never searched.
    missingId: {
      // Lookups run in string order of their id names. When several views are missing, only the
      // first one in that order is reported.
      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      // Each typed local takes the lookup's generic result, so a view of the wrong class fails at
      // this assignment, before the null check runs.
      id = R.id.cp0;
      EditText cp0 = ViewBindings.findChildViewById(rootView, id);
      if (cp0 == null) {
        break missingId;
      }

      id = R.id.cp1;
      EditText cp1 = ViewBindings.findChildViewById(rootView, id);
      if (cp1 == null) {
        break missingId;
      }

      id = R.id.cp2;
      EditText cp2 = ViewBindings.findChildViewById(rootView, id);
      if (cp2 == null) {
        break missingId;
      }

      id = R.id.cp3;
      EditText cp3 = ViewBindings.findChildViewById(rootView, id);
      if (cp3 == null) {
        break missingId;
      }

      id = R.id.cp4;
      EditText cp4 = ViewBindings.findChildViewById(rootView, id);
      if (cp4 == null) {
        break missingId;
      }

      id = R.id.cp5;
      EditText cp5 = ViewBindings.findChildViewById(rootView, id);
      if (cp5 == null) {
        break missingId;
      }

      id = R.id.cpLabel;
      TextView cpLabel = ViewBindings.findChildViewById(rootView, id);
      if (cpLabel == null) {
        break missingId;
      }

      id = R.id.cpLabel0;
      TextView cpLabel0 = ViewBindings.findChildViewById(rootView, id);
      if (cpLabel0 == null) {
        break missingId;
      }

      id = R.id.cpLabel1;
      TextView cpLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (cpLabel1 == null) {
        break missingId;
      }

      id = R.id.cpLabel2;
      TextView cpLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (cpLabel2 == null) {
        break missingId;
      }

      id = R.id.cpLabel3;
      TextView cpLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (cpLabel3 == null) {
        break missingId;
      }

      id = R.id.cpLabel4;
      TextView cpLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (cpLabel4 == null) {
        break missingId;
      }

      id = R.id.cpLabel5;
      TextView cpLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (cpLabel5 == null) {
        break missingId;
      }

      // Lookups for cpt0 to cpt9 follow cpLabel5 because uppercase letters sort before lowercase,
      // so cpLabel ids come before cpt ids.
      id = R.id.cpt0;
      EditText cpt0 = ViewBindings.findChildViewById(rootView, id);
      if (cpt0 == null) {
        break missingId;
      }

      id = R.id.cpt1;
      EditText cpt1 = ViewBindings.findChildViewById(rootView, id);
      if (cpt1 == null) {
        break missingId;
      }

      id = R.id.cpt2;
      EditText cpt2 = ViewBindings.findChildViewById(rootView, id);
      if (cpt2 == null) {
        break missingId;
      }

      id = R.id.cpt3;
      EditText cpt3 = ViewBindings.findChildViewById(rootView, id);
      if (cpt3 == null) {
        break missingId;
      }

      id = R.id.cpt4;
      EditText cpt4 = ViewBindings.findChildViewById(rootView, id);
      if (cpt4 == null) {
        break missingId;
      }

      id = R.id.cpt5;
      EditText cpt5 = ViewBindings.findChildViewById(rootView, id);
      if (cpt5 == null) {
        break missingId;
      }

      id = R.id.cpt6;
      EditText cpt6 = ViewBindings.findChildViewById(rootView, id);
      if (cpt6 == null) {
        break missingId;
      }

      id = R.id.cpt7;
      EditText cpt7 = ViewBindings.findChildViewById(rootView, id);
      if (cpt7 == null) {
        break missingId;
      }

      id = R.id.cpt8;
      EditText cpt8 = ViewBindings.findChildViewById(rootView, id);
      if (cpt8 == null) {
        break missingId;
      }

      id = R.id.cpt9;
      EditText cpt9 = ViewBindings.findChildViewById(rootView, id);
      if (cpt9 == null) {
        break missingId;
      }

      id = R.id.cptLabel;
      TextView cptLabel = ViewBindings.findChildViewById(rootView, id);
      if (cptLabel == null) {
        break missingId;
      }

      // The ct group follows cptLabel, since the shorter prefix "ct" sorts after "cpt" at its
      // second character.
      id = R.id.ct0;
      EditText ct0 = ViewBindings.findChildViewById(rootView, id);
      if (ct0 == null) {
        break missingId;
      }

      id = R.id.ct1;
      EditText ct1 = ViewBindings.findChildViewById(rootView, id);
      if (ct1 == null) {
        break missingId;
      }

      id = R.id.ct2;
      EditText ct2 = ViewBindings.findChildViewById(rootView, id);
      if (ct2 == null) {
        break missingId;
      }

      id = R.id.ctLabel;
      TextView ctLabel = ViewBindings.findChildViewById(rootView, id);
      if (ctLabel == null) {
        break missingId;
      }

      id = R.id.ctLabel0;
      TextView ctLabel0 = ViewBindings.findChildViewById(rootView, id);
      if (ctLabel0 == null) {
        break missingId;
      }

      id = R.id.ctLabel1;
      TextView ctLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (ctLabel1 == null) {
        break missingId;
      }

      id = R.id.ctLabel2;
      TextView ctLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (ctLabel2 == null) {
        break missingId;
      }

      // The divider lookups accept any view class, so for these fields only absence can make bind
      // fail.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider11;
      View divider11 = ViewBindings.findChildViewById(rootView, id);
      if (divider11 == null) {
        break missingId;
      }

      id = R.id.divider12;
      View divider12 = ViewBindings.findChildViewById(rootView, id);
      if (divider12 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.pin;
      EditText pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.pinLabel;
      TextView pinLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinLabel == null) {
        break missingId;
      }

      // A layout element with this id that is not an ImageButton makes the assignment throw
      // ClassCastException, not the NullPointerException below.
      id = R.id.restoreButton;
      ImageButton restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.serialNumber;
      EditText serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.serialNumberLabel;
      TextView serialNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberLabel == null) {
        break missingId;
      }

      // textView101 is searched before textView75 because the ids are compared as strings, not as
      // numbers.
      id = R.id.textView101;
      TextView textView101 = ViewBindings.findChildViewById(rootView, id);
      if (textView101 == null) {
        break missingId;
      }

      id = R.id.textView75;
      TextView textView75 = ViewBindings.findChildViewById(rootView, id);
      if (textView75 == null) {
        break missingId;
      }

      id = R.id.textView85;
      TextView textView85 = ViewBindings.findChildViewById(rootView, id);
      if (textView85 == null) {
        break missingId;
      }

      id = R.id.textView87;
      TextView textView87 = ViewBindings.findChildViewById(rootView, id);
      if (textView87 == null) {
        break missingId;
      }

      id = R.id.textView93;
      TextView textView93 = ViewBindings.findChildViewById(rootView, id);
      if (textView93 == null) {
        break missingId;
      }

      id = R.id.textView94;
      TextView textView94 = ViewBindings.findChildViewById(rootView, id);
      if (textView94 == null) {
        break missingId;
      }

      id = R.id.textView95;
      TextView textView95 = ViewBindings.findChildViewById(rootView, id);
      if (textView95 == null) {
        break missingId;
      }

      id = R.id.textView96;
      TextView textView96 = ViewBindings.findChildViewById(rootView, id);
      if (textView96 == null) {
        break missingId;
      }

      id = R.id.textView97;
      TextView textView97 = ViewBindings.findChildViewById(rootView, id);
      if (textView97 == null) {
        break missingId;
      }

      id = R.id.textView99;
      TextView textView99 = ViewBindings.findChildViewById(rootView, id);
      if (textView99 == null) {
        break missingId;
      }

      // title sorts after every textView id because its second character, "i", sorts after "e".
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, every local is non-null and the block returns
      // without reaching the error path.
      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // The root cast happens only here, after all children are found, and the arguments follow
      // the constructor's parameter order one for one.
      return new FragmentDdtCalibrationBinding((ScrollView) rootView, companyName, cp0, cp1, cp2,
          cp3, cp4, cp5, cpLabel, cpLabel0, cpLabel1, cpLabel2, cpLabel3, cpLabel4, cpLabel5, cpt0,
          cpt1, cpt2, cpt3, cpt4, cpt5, cpt6, cpt7, cpt8, cpt9, cptLabel, ct0, ct1, ct2, ctLabel,
          ctLabel0, ctLabel1, ctLabel2, divider1, divider10, divider11, divider12, divider2, pin,
          pinLabel, restoreButton, saveButton, serialNumber, serialNumberLabel, textView101,
          textView75, textView85, textView87, textView93, textView94, textView95, textView96,
          textView97, textView99, title, topBarrier);
    }
    // Reached only through a break. It turns the failed id into its full resource name, of the
    // form package:type/entry, so the message shows a readable name rather than a raw integer. An
    // id with no such resource would make this lookup throw its own exception.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly filled binding. Every field of a
    // returned instance refers to a view that was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
