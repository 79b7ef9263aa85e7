/*
 * Opens the dealer's book-a-service URL in a web-view intent built by IntentBuilder. It uses the
 * context of the DealerDetailsLayout it was given and reads that layout's mDealer at click time,
 * so a dealer must be set by then.
 */
package ie.evdavia.util.view;

import android.view.View;

import ie.evdavia.util.IntentBuilder;

class BookServiceClickListener implements View.OnClickListener
{
    final DealerDetailsLayout dealerDetailsLayout;

    BookServiceClickListener(DealerDetailsLayout dealerDetailsLayout)
    {
        this.dealerDetailsLayout = dealerDetailsLayout;
    }

    @Override
    public void onClick(View v)
    {
        dealerDetailsLayout.getContext().startActivity(
                IntentBuilder.createWebViewIntent(dealerDetailsLayout.getContext(),
                        dealerDetailsLayout.mDealer.getBookAServiceUrl()));
    }
}
