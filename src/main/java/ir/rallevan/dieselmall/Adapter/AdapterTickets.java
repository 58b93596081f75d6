/*
 * Lists tickets with a subject label, date, message and a state badge. Tapping a row opens
 * ActivityTicketDetail, and long-pressing a ticket's close button closes it through the web
 * service. The close flow starts in the long-press listener, which reads the holder's current
 * adapter position and passes it to CloseTicket. CloseTicket enqueues an asynchronous Retrofit
 * call and, when the server answers with message "200", removes that index from the shared ticket
 * list and notifies the adapter. A short tap on the close button only shows a hint, and closed
 * tickets hide the button entirely.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.ActivityTicketDetail;
import ir.rallevan.dieselmall.Model.Message;
import ir.rallevan.dieselmall.Model.Ticket_;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterTickets extends RecyclerView.Adapter<AdapterTickets.MyViewHolder> {
    /**
     * The same list object the caller passed in, so removals made by CloseTicket shrink the
     * caller's list too.
     */
    private List<Ticket_> myTickets;
    public Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtComnt, subjext, date, state;
        Button btnClose;
        public MyViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
            txtComnt = view.findViewById(R.id.lblComment);
            subjext = view.findViewById(R.id.subject);
            state = view.findViewById(R.id.state);
            btnClose = view.findViewById(R.id.btnCloses);
        }
    }
    public AdapterTickets(List<Ticket_> tickets, Context context) {
        this.myTickets = tickets;
        this.context = context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.lay_tickets, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Typeface font = Typeface.createFromAsset(context.getAssets(), "iransans.ttf");
        final Ticket_ detail = myTickets.get(position);
        // The label is written into the model itself. A fixed sales label is the default, and only
        // a subject of exactly "SUPPORT" switches it to the support label. The stored value is
        // later sent as the "subject" extra.
        detail.setCName("در ارتباط با فروش");
        if (detail.getSubject().equals("SUPPORT"))
            detail.setCName("در ارتباط با پشتیبانی");
        holder.subjext.setText(detail.getCName());
        holder.date.setText(detail.getDate());
        holder.txtComnt.setText(detail.getMessage());
        // CLOSED hides the close button. Any other state shows it, and WAITING and REPLIED each
        // pick their own badge background and text.
        if (detail.getState().equals("CLOSED")) {
            holder.btnClose.setVisibility(View.GONE);
            holder.state.setBackground(context.getResources().getDrawable(R.drawable.bk_state_ended));
            holder.state.setText("بسته شده");
        } else {
            holder.btnClose.setVisibility(View.VISIBLE);
            if (detail.getState().equals("WAITING")) {
                holder.state.setBackground(context.getResources().getDrawable(R.drawable.bk_state_waited));
                holder.state.setText("در انتظار پاسخ");
            } else if (detail.getState().equals("REPLIED")) {
                holder.state.setBackground(context.getResources().getDrawable(R.drawable.bk_state_replied));
                holder.state.setText("پاسخ داده شده");
            }

        }
        holder.state.setTypeface(font);
        holder.txtComnt.setTypeface(font);
        holder.date.setTypeface(font);
        holder.subjext.setTypeface(font);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The closed flag is computed at tap time from the model's state. The detail
                // screen receives id, close, date, message, state and the subject label as extras.
                boolean close = (detail.getState().equals("CLOSED"));
                Intent intent = new Intent(context, ActivityTicketDetail.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", detail.getId());
                intent.putExtra("close", close);
                intent.putExtra("date", detail.getDate());
                intent.putExtra("message", detail.getMessage());
                intent.putExtra("state", detail.getState());
                intent.putExtra("subject", detail.getCName());

                context.startActivity(intent);
            }
        });
        holder.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain tap only explains that the button must be held; no request is sent.
                ShowMessage.MessageShow(context, "برای بستن تیکت دکمه را نگه دارید.\nبا بستن تیکت دیگر نمیتوانید پیامی در آن ارسال یا دریافت کنید.", 2);
            }
        });
        holder.btnClose.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The current adapter position is read at press time, so earlier removals are
                // taken into account.
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the holder is not currently tied to a list position, so the
                // long press is consumed without sending a close request.
                if (pos == RecyclerView.NO_POSITION)
                    return true;
                CloseTicket(detail.getId(),pos);
                return true;
            }
        });
    }
    @Override
    public int getItemCount() {
        return myTickets.size();
    }
    /**
     * Shows a waiting toast and enqueues the request. The result is handled later on the callback,
     * which uses the index passed in here.
     */
    private void CloseTicket(int id, final int index) {
        Toast.makeText(context, "در حال انجام منتظر بمانید...", Toast.LENGTH_SHORT).show();
        try {
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            // Each call passes a fresh random number rendered as a string, for example
            // "0.4127...", as its first argument, followed by the ticket id.
            Call<Message> call = apiInterface.CloseTicked(Math.random() + "", id);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    // Success needs both an HTTP 2xx response and a body message equal to "200".
                    // Any other body message is shown as is, and a non-2xx response shows its
                    // status code.
                    if (response.isSuccessful()) {
                        if (response.body().getMessage().equals("200")) {
                            ShowMessage.MessageShow(context, "تیکت بسته شد...!", 1);
                            // The row is removed by the index read when the long press happened,
                            // not by id.
                            myTickets.remove(index);
                            // Calling notifyItemRemoved after the list removal lets RecyclerView
                            // animate the row out and shift the positions of the rows after it.
                            notifyItemRemoved(index);
                        } else
                            ShowMessage.MessageShow(context, response.body().getMessage(), 0);
                    } else
                        ShowMessage.MessageShow(context, "خطای کد " + response.code(), 0);
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    // Network or conversion failures show the throwable's message with a fixed
                    // suffix.
                    ShowMessage.MessageShow(context, t.getMessage() + " failer ", 0);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or enqueuing the call are shown the same way, so
            // the toast is still followed by feedback.
            ShowMessage.MessageShow(context, e.getMessage(), 0);
        }

    }
}
