/*
 * Binds a list of image file paths to RecyclerView rows, each showing the image, its size in
 * kilobytes, and share and delete buttons. onBindViewHolder wires each row's image and buttons to
 * listener objects that hold this adapter and the row position. Those listeners reach the shared
 * context through this adapter. deleteFromMediaStore removes a file's row from the MediaStore
 * files table, matched by its path.
 */
package com.quabelio.calligraphynamecard;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.MyCreationViewHolder> {

    public Context context;
    OnItemActionListener listener;
    ArrayList<String> imagePaths;
    ArrayList<String> items = new ArrayList<>();
    MyCreationAdapter adapter;
    SparseBooleanArray selectedPositions;

    public MyCreationAdapter(Context context, OnItemActionListener listener, ArrayList<String> imagePaths) {
        this.context = context;
        this.listener = listener;
        this.imagePaths = imagePaths;
        // items is empty at this point, so the capacity hint is zero; the sparse array grows as
        // entries are added.
        selectedPositions = new SparseBooleanArray(items.size());
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public void deleteFromMediaStore(ContentResolver contentResolver, File file) {
        String path = null;
        try {
            // The canonical path resolves symbolic links and relative parts; if resolving throws
            // IOException, the absolute path is used instead.
            path = file.getCanonicalPath();
        } catch (IOException e) {
            path = file.getAbsolutePath();
        }
        Uri filesUri = MediaStore.Files.getContentUri("external");
        // Retry with the absolute path when the canonical path matched no row
        if (contentResolver.delete(filesUri, "_data=?", new String[]{path}) == 0 && !file.getAbsolutePath().equals(path)) {
            contentResolver.delete(filesUri, "_data=?", new String[]{file.getAbsolutePath()});
            // The scan broadcast is sent only when the fallback delete ran, that is, when the
            // first delete matched no row and the two paths differ.
            this.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", filesUri));
        }
    }

    @Override
    public void onBindViewHolder(MyCreationViewHolder holder, int position) {
        holder.creationImage.setImageURI(Uri.parse(imagePaths.get(position)));
        // Listeners capture the bind-time position.
        holder.creationImage.setOnClickListener(new RemoveItemClickListener(this, position));
        holder.shareButton.setOnClickListener(new ShareItemClickListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        // The name comes from the current time when the row is bound, not from the file itself, so
        // it changes each time the row is rebound.
        String imageName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
        holder.fileName = AppConfig.folderName + " " + imageName;
        // Integer division truncates, so a 1500-byte file shows as 1 KB; File.length returns 0 for
        // a missing file, which shows as 0 KB.
        holder.sizeText.setText(new File(imagePaths.get(position)).length() / 1024 + " KB");
    }

    @Override
    public MyCreationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyCreationViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mycreation_items, viewGroup, false));
    }

    public interface OnItemActionListener {
        void onDelete(int position);

        void onShare(int position);
    }

    public class MyCreationViewHolder extends RecyclerView.ViewHolder {
        final MyCreationAdapter owner;
        ImageView creationImage;
        String fileName;
        ImageView shareButton;
        ImageView deleteButton;
        TextView sizeText;

        public MyCreationViewHolder(MyCreationAdapter owner, View view) {
            super(view);
            this.owner = owner;
            this.creationImage = view.findViewById(R.id.iv_creationimage);
            this.shareButton = view.findViewById(R.id.imgShare);
            this.deleteButton = view.findViewById(R.id.imgDelete);
            this.sizeText = view.findViewById(R.id.img_size);
        }
    }
}
