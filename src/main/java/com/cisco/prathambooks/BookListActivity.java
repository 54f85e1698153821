/*
 * Shows a list of books that the user narrows with a language spinner and a level spinner. Two
 * static lists are shared by the methods: temp holds every loaded book, and listtable holds the
 * subset that the list view's adapter shows. Each spinner listener clears listtable and refills it
 * from temp. When the starting intent asks for bookmarks, only the bookmark database fills the
 * lists. Otherwise onCreate starts a GetBookListTask, and prepareList builds the lists from a JSON
 * object of books and languages, then merges in the database bookmarks; onBackPressed empties the
 * static lists.
 */
package com.cisco.prathambooks;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.cisco.prathambooks.adapters.BookListAdapter;
import com.cisco.prathambooks.adapters.CustomAdapter;
import com.cisco.prathambooks.data.MyDB;
import com.cisco.prathambooks.models.Book;
import com.cisco.prathambooks.tasks.GetBookListTask;
import com.cisco.prathambooks.utils.AppConstants;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookListActivity extends Activity {
    /**
     * Set in onCreate and read by the static methods, which need a live activity for resources,
     * the database and adapters; it is null until the first onCreate runs.
     */
    static Activity activity;

    private BookListAdapter mAdapter;

    private static ListView listviewactive;
    private ListView listviewreco;

    /**
     * Holds every book and separator loaded; the spinner filters only read it, so choosing All
     * again restores the full list.
     */
    private static ArrayList<Book> temp = new ArrayList<>();
    private ArrayList<Book> tempreco = new ArrayList<>();
    /**
     * The list object bound to the BookListAdapter; the listeners clear and refill it in place,
     * which is why the same object must stay bound for notifyDataSetChanged to show the new
     * contents.
     */
    private static ArrayList<Book> listtable = new ArrayList<>();
    private ArrayList<Book> listtable1 = new ArrayList<>();

    static Spinner lang, level;
    /**
     * Entries of the language spinner built by prepareList, with All first unless the JSON
     * language array already holds it.
     */
    static ArrayList<String> arrr = new ArrayList<>();
    static JSONArray languagesarr;

    private static final String ARG_SECTION_NUMBER = "section_number";
    static AppConstants app = new AppConstants();

    /**
     * Returns the activity whose onCreate ran last, or null before any has run.
     */
    public static Activity getInstance() {
        return activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booklist);
        listviewactive = (ListView)this.findViewById(R.id.listView1);
        BookListAdapter inflate;
        lang = (Spinner)this.findViewById(R.id.lang);
        activity = this;
        level = (Spinner)this.findViewById(R.id.level);
        listviewreco = (ListView)this.findViewById(R.id.listView2);
        @SuppressWarnings("unused")
        ArrayAdapter<String> aa = new ArrayAdapter<String>(activity.getApplicationContext(), android.R.layout.simple_spinner_item,
                activity.getResources().getStringArray(R.array.lang));
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // The language spinner starts from the fixed lang array resource; prepareList later
        // replaces its adapter with entries from the JSON data.
        final String[] arr = activity.getResources().getStringArray(R.array.lang);
        ArrayList<String> wordList = new ArrayList<>(Arrays.asList(arr));
        CustomAdapter adapter;
        adapter = new CustomAdapter(this, android.R.layout.simple_spinner_item,
                wordList);
        lang.setAdapter(adapter);


        @SuppressWarnings("unused")
        ArrayAdapter<String> aa1 = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.levels));
        aa1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The level spinner is only ever filled from the levels resource, so its entries must read
        // like Level: followed by a level for the filters to match.
        final String[] arrlevel = activity.getResources().getStringArray(R.array.levels);
        ArrayList<String> levelList = new ArrayList<>(Arrays.asList(arrlevel));
        CustomAdapter adapterlevel = new CustomAdapter(this, android.R.layout.simple_spinner_item,
                levelList);
        level.setAdapter(adapterlevel);

       // getExtras() is dereferenced directly, so the starting intent must carry extras;
       // fromBookmarked set to true shows only database bookmarks and never starts
       // GetBookListTask.
       if ((getIntent().getExtras().getBoolean("fromBookmarked"))) {
            // Runs before the adapter is built so listtable already holds the bookmark rows when
            // the list view is bound.
            call_for_bookmarks();
            inflate = new BookListAdapter(activity, R.layout.element_booklist, listtable);
            lang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                    // A book is kept when its language equals the selected one or All is selected,
                    // and when Level: plus its level equals the selected level or All is selected,
                    // all ignoring case. For example, with English and Level:2 chosen, a book with
                    // language english and level 2 is kept. A Separator entry has empty language
                    // and level, so it is kept only when both spinners show All.
                    listtable.clear();
                    for (int k = 0; k < temp.size(); k++) {
                        if (((temp.get(k).getLang().equalsIgnoreCase(lang.getSelectedItem().toString())) ||
                                (lang.getSelectedItem().toString().equalsIgnoreCase("All"))) && (("Level:" + temp.get(
                                        k).getLevel()).equalsIgnoreCase(level.getSelectedItem().toString()) || level
                                        .getSelectedItem().toString().equalsIgnoreCase("All"))) {
                            listtable.add(temp.get(k));

                        }
                        if (temp.get(k).getName().equalsIgnoreCase("Separator"))
                            ;
                    }

                    // The adapter wraps listtable itself, so notifying it is enough to redraw the
                    // filtered rows.
                    inflate.notifyDataSetChanged();

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
            level.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {


                    // Same test as the language listener with its halves swapped, so changing
                    // either spinner applies both filters.
                    listtable.clear();
                    for (int k = 0; k < temp.size(); k++) {
                        if ((("Level:" + temp.get(k).getLevel()).equalsIgnoreCase(level.getSelectedItem().toString()) ||
                                level.getSelectedItem().toString().equalsIgnoreCase("All")) && (temp.get(k).getLang().
                                equalsIgnoreCase(lang.getSelectedItem().toString()) || (lang.getSelectedItem().toString().
                                equalsIgnoreCase("All")))) {
                            listtable.add(temp.get(k));

                        }
                        if (temp.get(k).getName().equalsIgnoreCase("Separator"))
                            ;
                    }

                    inflate.notifyDataSetChanged();

                }


                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }

            });

            // Bound only after both listeners are set, on the list built by call_for_bookmarks
            // above.
            listviewactive.setAdapter(inflate);

        } else {
            // Load the book list in the background
            GetBookListTask gblt = new GetBookListTask(activity, this.getApplicationContext());
            gblt.execute("BookList");
        }
    }


    /**
     * Requires obj to hold a books array and a language array; a missing one throws JSONException
     * out of the method. Needs onCreate to have run, as it uses the static activity, spinners and
     * list view. A null obj skips parsing but still merges the database bookmarks.
     */
    public static void prepareList(JSONObject obj) throws JSONException {
        if (obj != null) {
            JSONArray arr = obj.getJSONArray("books");
            languagesarr = obj.getJSONArray("language");
            // The language entries are rebuilt from scratch on every call.
            arrr.clear();
            // The books are cleared too, so a load in a recreated screen does not append onto the
            // entries of the one before.
            listtable.clear();
            temp.clear();


            // Looks for an existing All entry first so the spinner never lists it twice; with
            // languages English and Hindi the entries become All, English, Hindi.
            boolean all = false;
            for (int k = 0; k < languagesarr.length(); k++) {
                if (languagesarr.getString(k).equalsIgnoreCase("All")) {
                    all = true;
                    break;
                }
            }
            if (!all) {
                arrr.add("All");
            }
            for (int k = 0; k < languagesarr.length(); k++) {
                arrr.add(languagesarr.getString(k));
            }

            ArrayAdapter<String> aa = new ArrayAdapter<String>(activity.getApplicationContext(), android.R.layout.
                    simple_spinner_item, arrr);
            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            CustomAdapter adapterlang = new CustomAdapter(activity, android.R.layout.simple_spinner_item,
                    arrr);
            // Only the CustomAdapter is installed; it reads the same arrr list.
            lang.setAdapter(adapterlang);

            // Each field is copied only when its key is present, so absent keys leave the new
            // Book's defaults.
            for (int i = 0; i < arr.length(); i++) {
                Book t = new Book();
                if (arr.getJSONObject(i).has("bookId")) {
                    t.setBookId(arr.getJSONObject(i).getString("bookId"));
                }
                if (arr.getJSONObject(i).has("category")) {

                    t.setCategory(arr.getJSONObject(i).getString("category"));
                }
                if (arr.getJSONObject(i).has("title")) {
                    t.setTitle(arr.getJSONObject(i).getString("title"));
                }
                if (arr.getJSONObject(i).has("date")) {
                    t.setDate(arr.getJSONObject(i).getString("date"));
                }
                if (arr.getJSONObject(i).has("language")) {
                    t.setLang(arr.getJSONObject(i).getString("language"));
                }
                if (arr.getJSONObject(i).has("level")) {
                    t.setLevel(arr.getJSONObject(i).getString("level"));
                }
                if (arr.getJSONObject(i).has("name")) {
                    t.setName(arr.getJSONObject(i).getString("name"));
                }
                if (arr.getJSONObject(i).has("totalpages")) {
                    t.setTotalpages(arr.getJSONObject(i).getString("totalpages"));
                }
                if (arr.getJSONObject(i).has("noLikes")) {
                    t.setNoLikes(arr.getJSONObject(i).getString("noLikes"));
                }
                if (arr.getJSONObject(i).has("prefLoc")) {
                    t.setPrefLoc(arr.getJSONObject(i).getString("prefLoc"));
                }
                if (arr.getJSONObject(i).has("bookmarked")) {
                    t.setBookmarked(arr.getJSONObject(i).getBoolean("bookmarked"));
                }

                // The key only switches the path on: its value is ignored and the path is built
                // from name, language and level. For example, name Takloo, language English and
                // level 1 give images/Takloo__English__1-70X70-0.jpg. If any of those three keys
                // is missing, getString throws JSONException.
                if (arr.getJSONObject(i).has("thumbNailURL")) {
                    t.setThumbnailURL("images/" + arr.getJSONObject(i).getString("name") + "__" +
                            arr.getJSONObject(i).getString("language") + "__" +
                            arr.getJSONObject(i).getString("level") +
                            "-70X70-0.jpg");
                } else {
                    // Books without the key get an empty path rather than a built one.
                    t.setThumbnailURL("");
                }
                // From the second book on, when listtable's entry at index i - 1 is Currently
                // Active and this book is Recommended, a placeholder named Separator is added to
                // both lists before it, marking where one group ends. This book's category is read
                // with getString, so a book lacking category throws here even though the copy
                // above allowed it.
                if (i != 0) {
                    if (listtable.get(i - 1).getCategory().equalsIgnoreCase("Currently Active") && arr.getJSONObject(
                            i).getString("category").equalsIgnoreCase("Recommended")) {
                        // The separator has empty fields, the noimage drawable and the name
                        // Separator, which is what identifies it.
                        Book t5 = new Book();
                        t5.setBookId("");
                        t5.setCategory("");
                        t5.setDate("");
                        t5.setLang("");
                        t5.setLevel("");
                        t5.setName("Separator");
                        t5.setTotalpages("");
                        t5.setBookmarked(false);
                        t5.setThumbnail(BitmapFactory.decodeResource(activity.getResources(), R.drawable.noimage));
                        listtable.add(t5);
                        temp.add(t5);
                    }
                }

                // Books are appended to the lists, which were cleared above.
                listtable.add(t);
                temp.add(t);

            }
            // Each call installs a new adapter and new listeners bound to the freshly filled
            // listtable.
            BookListAdapter inflate = new BookListAdapter(activity, R.layout.element_booklist, listtable);
            listviewactive.setAdapter(inflate);
            // Same language and level filter as the listeners installed in onCreate.
            lang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                    listtable.clear();
                    for (int k = 0; k < temp.size(); k++) {
                        if (((temp.get(k).getLang().equalsIgnoreCase(lang.getSelectedItem().toString())) ||
                                (lang.getSelectedItem().toString().equalsIgnoreCase("All"))) && (("Level:" + temp.get(
                                        k).getLevel()).equalsIgnoreCase(level.getSelectedItem().toString()) || level
                                        .getSelectedItem().toString().equalsIgnoreCase("All"))) {
                            listtable.add(temp.get(k));

                        }
                        if (temp.get(k).getName().equalsIgnoreCase("Separator"))
                            ;
                    }

                    inflate.notifyDataSetChanged();

                }


                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }

            });
            level.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    listtable.clear();
                    for (int k = 0; k < temp.size(); k++) {
                        if ((("Level:" + temp.get(k).getLevel()).equalsIgnoreCase(level.getSelectedItem().toString()) ||
                                level.getSelectedItem().toString().equalsIgnoreCase("All")) && (temp.get(k).getLang().
                                equalsIgnoreCase(lang.getSelectedItem().toString()) || (lang.getSelectedItem().toString().
                                equalsIgnoreCase("All")))) {
                            listtable.add(temp.get(k));

                        }
                        if (temp.get(k).getName().equalsIgnoreCase("Separator"))
                            ;
                    }
                    inflate.notifyDataSetChanged();

                }


                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }

            });


        }
        // Runs even when obj is null, so stored bookmarks still appear; it also flags parsed books
        // whose id is in the database.
        call_for_bookmarks();
    }



    /**
     * Merges the rows of the MyDB draft query into the lists. A row whose BookId matches a book in
     * temp, ignoring case, only sets that book's bookmarked flag. Any other row becomes a new
     * bookmarked Book appended to both temp and listtable. A second call with the same rows adds
     * nothing, because it finds the books the first call added.
     */
    public static void call_for_bookmarks() {
        boolean flag;
        MyDB dba = new MyDB(activity);
        dba.open();
        Cursor c = dba.getDraftDetails();
        if (c != null) {
            if (c.moveToFirst()) {

                do {
                    String bookid, cat, level, lang, date, name;
                    flag = false;
                    bookid = c.getString(c.getColumnIndexOrThrow("BookId"));
                    cat = c.getString(c.getColumnIndexOrThrow("Category"));
                    level = c.getString(c.getColumnIndexOrThrow("Level"));
                    lang = c.getString(c.getColumnIndexOrThrow("Language"));
                    date = c.getString(c.getColumnIndexOrThrow("Date"));
                    name = c.getString(c.getColumnIndexOrThrow("Name"));

                    for (int i = 0; i < temp.size(); i++) {
                        if (temp.get(i).getBookId().equalsIgnoreCase(bookid)) {
                            temp.get(i).setBookmarked(true);
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        // Rows carry no page count, likes or location, so fixed values fill them:
                        // 32 pages, empty likes and location, and the name as title. The thumbnail
                        // path follows the same name__language__level pattern as prepareList.
                        Book temp1 = new Book();
                        temp1.setBookId(bookid);
                        temp1.setCategory(cat);
                        temp1.setDate(date);
                        temp1.setLang(lang);
                        temp1.setLevel(level);
                        temp1.setName(name);
                        temp1.setThumbnailURL("images/" + name + "__" +
                                lang + "__" +
                                level +
                                "-70X70-0.jpg");
                        temp1.setNoLikes("");
                        temp1.setPrefLoc("");
                        temp1.setTitle(name);
                        temp1.setTotalpages("32");
                        temp1.setBookmarked(true);
                        temp1.setThumbnail(BitmapFactory.decodeResource(activity.getResources(), R.drawable.noimage));
                        listtable.add(temp1);
                        temp.add(temp1);
                    }
                } while (c.moveToNext());
            }
            c.close();
            dba.close();
        }
    }

    /**
     * The lists are static and outlive this screen; clearing them keeps the next BookListActivity
     * from showing or merging this one's books.
     */
    @Override
    public void onBackPressed() {
        listtable.clear();

        listtable1.clear();

        temp.clear();

        System.gc();
        super.onBackPressed();
    }
}
