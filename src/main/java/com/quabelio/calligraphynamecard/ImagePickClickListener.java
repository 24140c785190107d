package com.quabelio.calligraphynamecard;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Shows the image view, hides the color panels and opens the gallery picker. Results come back
 * with request code requestGallery.
 */
class ImagePickClickListener implements View.OnClickListener {
    final NameCard card;

    ImagePickClickListener(NameCard nameCard) {
        card = nameCard;
    }

    public void onClick(View view) {
        try {
            card.imageView.setVisibility(View.VISIBLE);
            card.colorImage.setVisibility(View.GONE);
            card.bgColorScroll.setVisibility(View.GONE);
            card.backgroundGallery.setVisibility(View.GONE);
            card.seekColorLayout.setVisibility(View.GONE);
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            card.startActivityForResult(photoPickerIntent, card.requestGallery);
            card.showInterstitialAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
