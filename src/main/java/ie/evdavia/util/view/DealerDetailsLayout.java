/*
 * Shows one dealer in a vertical LinearLayout: name, address lines, postcode or county, sat-nav
 * coordinates, a YouTube thumbnail, and buttons for website, phone, email, map and directions.
 * Every constructor runs init, which looks up the child views and calls setup. setup does nothing
 * until mDealer is non-null, so the dealer comes either from the three-argument constructor or
 * later from setDealer. setCurrentLocation and setupButtons both refresh the directions label
 * through setLocationString, which reads mDealer. Email clicks go through an optional
 * ContactBridge. The total-results line and the header stay hidden until given a positive count or
 * non-empty text.
 */
package ie.evdavia.util.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordavex.evdavia.R;
import com.squareup.picasso.Picasso;

import ie.evdavia.interfaze.ContactBridge;
import ie.evdavia.model.response.Dealer;
import ie.evdavia.util.IntentBuilder;
import ie.evdavia.util.Utils;

import java.text.DecimalFormat;

public class DealerDetailsLayout extends LinearLayout
{
    /**
     * Package-private so BookServiceClickListener can read the dealer's service URL.
     */
    Dealer mDealer;

    private TextView mTextViewDealerHeader;

    private TextView mTextViewDealerName;

    private TextView mTextViewAddress1;

    private TextView mTextViewAddress2;

    private TextView mTextViewAddress3;

    private TextView mTextViewAddress4;

    private TextView mTextViewAddress5;

    private TextView mTextViewPostCode;

    private TextView mTextViewDublinPostCode;

    private TextView mTextViewCounty;

    private ViewGroup mLayoutSatNav;

    private TextView mTextViewSatNavNorth;

    private TextView mTextViewSatNavWest;

    private Button mButtonViewDealerWebsite;

    private Button mButtonCallDealer;

    private Button mButtonEmailDealer;

    private Button mButtonBookService;

    private ViewGroup mLayoutViewDealerWebsite;

    private ViewGroup mLayoutCallDealer;

    private ViewGroup mLayoutEmailDealer;

    private ViewGroup mLayoutBookService;

    private ViewGroup mLayoutViewOnGoogleMaps;

    private ViewGroup mLayoutGetDirections;

    /**
     * Null until setContactBridge is called; until then the email button does nothing when
     * clicked.
     */
    private ContactBridge mContactBridge;

    /**
     * Null means no distance is appended to the directions label.
     */
    private Location mCurrentLocation;

    private TextView mTextViewGetDirections;

    private TextView mTextViewTotalResultsInline;

    private ImageView imageViewDealer;


    public DealerDetailsLayout(Context context)
    {
        super(context);
        init(context);
    }

    /**
     * The dealer and location are assigned before init, so the setup call inside init already
     * fills the views.
     */
    public DealerDetailsLayout(Context context, Dealer dealer, Location currentLocation)
    {
        super(context);
        mDealer = dealer;
        mCurrentLocation = currentLocation;
        init(context);
    }

    public DealerDetailsLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public DealerDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.setOrientation(LinearLayout.VERTICAL);
        // Inflating with attachToRoot true adds the layout's children to this view, which is what
        // lets the findViewById calls below find them.
        inflater.inflate(R.layout.view_dealer_car_details_layout, this, true);


        mTextViewDealerName = (TextView) findViewById(R.id.textView_dealerName);

        mTextViewAddress1 = (TextView) findViewById(R.id.textView_address1);
        mTextViewAddress2 = (TextView) findViewById(R.id.textView_address2);
        mTextViewAddress3 = (TextView) findViewById(R.id.textView_address3);
        mTextViewAddress4 = (TextView) findViewById(R.id.textView_address4);
        mTextViewAddress5 = (TextView) findViewById(R.id.textView_address5);

        mTextViewPostCode = (TextView) findViewById(R.id.textView_postCode);
        mTextViewDublinPostCode = (TextView) findViewById(R.id.textView_dublinPostCode);
        mTextViewCounty = (TextView) findViewById(R.id.textView_county);

        mLayoutSatNav = (ViewGroup) findViewById(R.id.layout_satNav);
        mTextViewSatNavNorth = (TextView) findViewById(R.id.textView_satNavNorth);
        mTextViewSatNavWest = (TextView) findViewById(R.id.textView_satNavWest);

        mButtonViewDealerWebsite = (Button) findViewById(R.id.button_viewDealerWebsite);
        mButtonCallDealer = (Button) findViewById(R.id.button_callDealer);
        mButtonEmailDealer = (Button) findViewById(R.id.button_emailDealer);
        mButtonBookService = (Button) findViewById(R.id.button_bookService);

        mLayoutViewOnGoogleMaps = (ViewGroup) findViewById(R.id.layout_viewOnGoogleMaps);
        mLayoutGetDirections = (ViewGroup) findViewById(R.id.layout_getDirections);

        mTextViewTotalResultsInline = (TextView) findViewById(R.id.textView_totalResultsInline);
        mTextViewDealerHeader = (TextView) findViewById(R.id.textView_dealerHeader);
        mTextViewGetDirections = (TextView) findViewById(R.id.textView_getDirections);

        mLayoutViewDealerWebsite = (ViewGroup) findViewById(R.id.layout_viewDealerWebsite);
        mLayoutCallDealer = (ViewGroup) findViewById(R.id.layout_callDealer);
        mLayoutBookService = (ViewGroup) findViewById(R.id.layout_bookService);
        mLayoutEmailDealer = (ViewGroup) findViewById(R.id.layout_emailDealer);
        imageViewDealer = (ImageView) findViewById(R.id.imageViewDealer);

        // After setup, the total-results line and the header are hidden by default; callers show
        // them through setTotalResults and setHeader.
        setup(context);
        setTotalResults(0);
        setHeader("");
    }

    /**
     * A null dealer is ignored, keeping the previous dealer and views. A non-null one reruns
     * setup, which refills every view and replaces the click listeners.
     */
    public void setDealer(Context context, Dealer dealer)
    {
        if (dealer == null)
        {
            return;
        }
        mDealer = dealer;
        setup(context);
    }

    public void setCurrentLocation(Location currentLocation)
    {
        mCurrentLocation = currentLocation;
        setLocationString();
    }

    /**
     * Guarded because the context-only and XML constructors run init without a dealer.
     */
    private void setup(Context context)
    {
        if (mDealer != null)
        {
            setupHeader(context);
            setupContactButtons();
            setupButtons();
        }
    }

    private void setupHeader(Context context)
    {
        mTextViewDealerName.setText(mDealer.getName());

        if (mDealer.getAddress() != null)
        {

            setTextOrHide(mTextViewAddress1, mDealer.getAddress().getAddress1());
            setTextOrHide(mTextViewAddress2, mDealer.getAddress().getAddress2());
            setTextOrHide(mTextViewAddress3, mDealer.getAddress().getAddress3());
            setTextOrHide(mTextViewAddress4, mDealer.getAddress().getAddress4());
            setTextOrHide(mTextViewAddress5, mDealer.getAddress().getAddress5());

            setTextOrHide(mTextViewPostCode, mDealer.getAddress().getPostcode());
            // When a Dublin postcode exists it replaces the county line. Otherwise the county line
            // is built from the prefix string, a space and the dealer's location.
            if (!TextUtils.isEmpty(mDealer.getAddress().getDublinPostcode()))
            {
                mTextViewDublinPostCode.setVisibility(VISIBLE);
                mTextViewDublinPostCode.setText(mDealer.getAddress().getDublinPostcode());
                mTextViewCounty.setVisibility(GONE);
            } else
            {
                mTextViewDublinPostCode.setVisibility(GONE);
                mTextViewCounty.setVisibility(VISIBLE);
                mTextViewCounty.setText(getContext().getString(R.string.label_county_prefix) + " " + mDealer.getLocation());
            }
        } else
        {
            mTextViewAddress1.setVisibility(GONE);
            mTextViewAddress2.setVisibility(GONE);
            mTextViewAddress3.setVisibility(GONE);
            mTextViewAddress4.setVisibility(GONE);
            mTextViewAddress5.setVisibility(GONE);
            mTextViewPostCode.setVisibility(GONE);
            mTextViewDublinPostCode.setVisibility(GONE);
            mTextViewCounty.setVisibility(GONE);
            mTextViewCounty.setText(getContext().getString(R.string.label_county_prefix) + " " + mDealer.getLocation());
        }


        // A coordinate of exactly 0.0 on either axis counts as unknown. The same test hides the
        // directions distance and makes both map clicks show a toast instead.
        if (mDealer.getLatitude() == 0.0 || mDealer.getLongitude() == 0.0)
        {
            mLayoutSatNav.setVisibility(GONE);
        } else
        {
            mLayoutSatNav.setVisibility(VISIBLE);
            mTextViewSatNavNorth.setText(getSatString(mDealer.getLatitude()));
            mTextViewSatNavWest.setText(getSatString(mDealer.getLongitude()));
        }

        String thumbnailUrl = "https://img.youtube.com/vi/" + mDealer.getYoutubeId() + "/0.jpg";
        Log.d("YOUTUBEID__", "Youtube id is : " + mDealer.getYoutubeId());

        if (!mDealer.getYoutubeId().isEmpty())
        {
            imageViewDealer.setVisibility(VISIBLE);
            // Picasso loads asynchronously, showing the loading drawable meanwhile and the
            // no-photo drawable on failure. fit waits until the view has a measured size.
            Picasso.get()
                    .load(Uri.parse(thumbnailUrl))
                    .placeholder(R.drawable.gallery_loading)
                    .error(R.drawable.gallery_no_photo)
                    .fit().centerInside().into(imageViewDealer);
        } else
        {
            imageViewDealer.setVisibility(GONE);
        }

    }

    private String getSatString(double coordinate)
    {
        // Always four decimal places with an optional integer part, using DecimalFormat's default
        // half-even rounding. For example, 53.349805 gives "53.3498", -6.26031 gives "-6.2603" and
        // 0.5 gives ".5000".
        return new DecimalFormat("#.0000").format(coordinate);
    }

    private void setupContactButtons()
    {

        // Each contact row is hidden when its value is null or empty. The listeners read mDealer
        // at click time, so a later setDealer changes what they act on.
        hideIfEmpty(mLayoutViewDealerWebsite, mDealer.getWebSite());
        mButtonViewDealerWebsite.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Utils.openWebContent(mDealer.getWebSite(), getContext());
            }
        });


        hideIfEmpty(mLayoutCallDealer, mDealer.getPhone());
        mButtonCallDealer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Utils.managePhoneCalls(getContext(), mDealer.getPhone(), getContext().getString(R.string.label_call_dealer));
            }
        });

        hideIfEmpty(mLayoutEmailDealer, mDealer.getEmail());

        mButtonEmailDealer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mContactBridge != null)
                {
                    mContactBridge.openEmailDealer(mDealer.getDealerId(), mDealer.getName());
                }
            }
        });

        // The book-service row is hidden whatever the dealer data contains.
        mLayoutBookService.setVisibility(GONE);

    }

    /**
     * Appends the distance to the label only when a current location and the dealer's are known.
     */
    private void setLocationString()
    {
        // With a current location and known coordinates, the label becomes the get-directions text
        // followed by the distance from Utils.getDistanceInKm in brackets. Otherwise only the
        // plain text is shown.
        if (mCurrentLocation == null || mDealer.getLatitude() == 0.0 || mDealer.getLongitude() == 0.0)
        {
            mTextViewGetDirections.setText(getContext().getString(R.string.label_get_directions));
        } else
        {
            mTextViewGetDirections.setText(getContext().getString(R.string.label_get_directions) + " (" +
                    Utils.getDistanceInKm(mCurrentLocation, mDealer.getLatitude(), mDealer.getLongitude(), mDealer.getName(),getContext()) + ")");
        }
    }

    private void setupButtons()
    {
        setLocationString();

        mLayoutViewOnGoogleMaps.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mDealer.getLatitude() == 0.0 || mDealer.getLongitude() == 0.0)
                {
                    Toast.makeText(getContext(), getContext().getString(R.string.message_no_directions), Toast.LENGTH_SHORT).show();
                } else
                {
                    getContext().startActivity(IntentBuilder.createMapsIntent(getContext(), mDealer.getLatitude(), mDealer.getLongitude(), mDealer.getName(), "", mDealer.getDealerId(), mDealer.getName()));
                }
            }
        });

        mLayoutGetDirections.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mDealer.getLatitude() == 0.0 || mDealer.getLongitude() == 0.0)
                {
                    Toast.makeText(getContext(), getContext().getString(R.string.message_no_directions), Toast.LENGTH_SHORT).show();
                } else
                {

                    // If no installed app can handle the directions intent, a toast is shown
                    // instead of letting ActivityNotFoundException escape the click handler.
                    try
                    {
                        getContext().startActivity(IntentBuilder.createDirectionsIntent(mDealer.getLatitude(), mDealer.getLongitude()));
                    } catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(getContext(), getContext().getString(R.string.message_unable_to_get_directions), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * A null or empty text hides the view. Visibility is set to VISIBLE explicitly because an
     * earlier dealer may have hidden the same view.
     */
    private void setTextOrHide(TextView textView, String text)
    {
        if (TextUtils.isEmpty(text))
        {
            textView.setVisibility(GONE);
        } else
        {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Changes only visibility, never text; the buttons inside keep their layout-defined labels.
     */
    private void hideIfEmpty(View view, String check)
    {
        view.setVisibility(TextUtils.isEmpty(check) ? GONE : VISIBLE);
    }

    public void setContactBridge(ContactBridge contactBridge)
    {
        mContactBridge = contactBridge;
    }

    /**
     * A zero or negative total hides the line. A total of 12 is formatted into the
     * label_total_results string with String.format.
     */
    public void setTotalResults(int total)
    {
        if (total > 0)
        {
            mTextViewTotalResultsInline.setVisibility(VISIBLE);
            mTextViewTotalResultsInline.setText(String.format(getContext().getString(R.string.label_total_results), total));
        } else
        {
            mTextViewTotalResultsInline.setVisibility(GONE);
        }
    }

    /**
     * Null or empty text hides the header, and init uses this to start it hidden.
     */
    public void setHeader(String header)
    {
        if (!TextUtils.isEmpty(header))
        {
            mTextViewDealerHeader.setVisibility(VISIBLE);
            mTextViewDealerHeader.setText(header);
        }
        else
        {
            mTextViewDealerHeader.setVisibility(GONE);
        }
    }

}
