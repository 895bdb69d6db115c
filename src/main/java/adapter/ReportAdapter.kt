package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Executor

/**
 * The app's one data-binding list adapter: every row inflates layoutIdRes, gets its item as
 * binding variable 2 (`item`), and a tap on a row passes (position, item) to client when given.
 * List differences are computed on the calling thread and applied on the main thread.
 */
open class ReportAdapter<T : Any>(
    private val layoutIdRes: Int,
    private val client: ((Int, T) -> Unit)? = null
) : ListAdapter<T, ReportAdapter.BindingViewHolder>(
    AsyncDifferConfig.Builder(ItemDiff<T>())
        .setBackgroundThreadExecutor(Executor { it.run() })
        .build()
) {

    class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private class ItemDiff<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }

    /** Same as submitList: shows items in place of the current list. */
    fun submit(items: List<T>?) {
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), layoutIdRes, parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.setVariable(ITEM_VARIABLE, item)
        holder.binding.executePendingBindings()
        val onClick = client
        if (onClick != null) {
            holder.itemView.setOnClickListener {
                val at = holder.bindingAdapterPosition
                if (at != RecyclerView.NO_POSITION) onClick(at, getItem(at))
            }
        }
    }

    companion object {
        /** The binding variable id every row layout declares for its item. */
        const val ITEM_VARIABLE = 2
    }
}
