// 区域页各图表页共用的画法：纯 JavaScript（不用第三方库），把折线图、横向/纵向柱状图画成 SVG 放进 #chart。
// 各页只负责从 Java 加进来的桥对象（jsbridge/*）取数据，再调这里的函数。

function chartSize() {
    var el = document.getElementById('chart');
    document.body.style.margin = '0';
    return {
        el: el,
        w: el.clientWidth || window.innerWidth || 320,
        h: el.clientHeight || window.innerHeight || 200
    };
}

function esc(s) {
    return String(s == null ? '' : s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;');
}

function num(v) {
    var n = parseFloat(v);
    return isNaN(n) ? 0 : n;
}

function text(x, y, s, attrs) {
    return '<text x="' + x + '" y="' + y + '" font-size="11" ' + (attrs || '') + '>' + esc(s) + '</text>';
}

function svg(size, body) {
    size.el.innerHTML = '<svg xmlns="http://www.w3.org/2000/svg" width="' + size.w + '" height="' + size.h + '">' +
        body + '</svg>';
}

/**
 * 桥对象给的 JSON 有数据时交给 draw，没有（null）时显示暂无数据
 */
function withData(json, draw) {
    var data = JSON.parse(json || 'null');
    if (data) {
        draw(data);
    } else {
        noData();
    }
}

function noData() {
    var size = chartSize();
    svg(size, text(size.w / 2, size.h / 2, '暂无数据', 'text-anchor="middle" fill="#999"'));
}

/**
 * 折线图。series: [{name, color, data: [...]}]；ownScale 为真时每条线按自己的最大值缩放（单位不同的指标放在一起时）
 */
function drawLines(xAxis, series, ownScale) {
    if (!xAxis || xAxis.length === 0) {
        noData();
        return;
    }
    var size = chartSize(), left = 40, right = 12, top = 28, bottom = 22;
    var w = size.w - left - right, h = size.h - top - bottom, out = '';
    var all = 0, i, j;
    for (i = 0; i < series.length; i++) {
        series[i].max = 0;
        for (j = 0; j < (series[i].data || []).length; j++) {
            series[i].max = Math.max(series[i].max, num(series[i].data[j]));
        }
        all = Math.max(all, series[i].max);
    }
    out += '<line x1="' + left + '" y1="' + (top + h) + '" x2="' + (left + w) + '" y2="' + (top + h) + '" stroke="#ccc"/>';
    if (!ownScale) {
        out += text(left - 4, top + 8, all, 'text-anchor="end" fill="#999"');
        out += text(left - 4, top + h, 0, 'text-anchor="end" fill="#999"');
    }
    var step = xAxis.length > 1 ? w / (xAxis.length - 1) : 0;
    var every = Math.max(1, Math.ceil(xAxis.length * 40 / w));
    for (j = 0; j < xAxis.length; j += every) {
        out += text(left + j * step, top + h + 15, xAxis[j], 'text-anchor="middle" fill="#666"');
    }
    var lx = left;
    for (i = 0; i < series.length; i++) {
        var s = series[i], max = (ownScale ? s.max : all) || 1, pts = [];
        for (j = 0; j < (s.data || []).length; j++) {
            var x = left + (xAxis.length > 1 ? j * step : w / 2), y = top + h - num(s.data[j]) / max * h;
            pts.push(x.toFixed(1) + ',' + y.toFixed(1));
            out += '<circle cx="' + x.toFixed(1) + '" cy="' + y.toFixed(1) + '" r="2.5" fill="' + s.color + '"/>';
        }
        out += '<polyline fill="none" stroke-width="2" stroke="' + s.color + '" points="' + pts.join(' ') + '"/>';
        out += '<rect x="' + lx + '" y="6" width="10" height="10" fill="' + s.color + '"/>';
        out += text(lx + 14, 15, s.name + (ownScale ? '(' + s.max + ')' : ''), 'fill="#333"');
        lx += 24 + String(s.name).length * 12 + (ownScale ? String(s.max).length * 7 + 8 : 0);
    }
    svg(size, out);
}

/**
 * 横向柱状图（排名）。rows: [{name, value}]，按顺序一行一根，barHeight 为柱的粗细（px）
 */
function drawHBars(rows, color, barHeight, percent) {
    if (!rows || rows.length === 0) {
        noData();
        return;
    }
    var size = chartSize(), nameWidth = 90, valueWidth = 70, max = 0, i, out = '';
    var rowHeight = size.h / rows.length, barWidth = size.w - nameWidth - valueWidth;
    for (i = 0; i < rows.length; i++) {
        max = Math.max(max, num(rows[i].value));
    }
    for (i = 0; i < rows.length; i++) {
        var y = i * rowHeight + rowHeight / 2, len = max > 0 ? num(rows[i].value) / max * barWidth : 0;
        out += text(4, y + 4, rows[i].name, 'fill="#333"');
        out += '<rect x="' + nameWidth + '" y="' + (y - barHeight / 2).toFixed(1) + '" width="' + len.toFixed(1) +
            '" height="' + barHeight + '" rx="' + barHeight / 2 + '" fill="' + color + '"/>';
        out += text(nameWidth + len + 4, y + 4, rows[i].value + (percent ? '%' : ''), 'fill="#666"');
    }
    svg(size, out);
}

/**
 * 纵向柱状图。labels 与 values 一一对应，colors 循环使用
 */
function drawVBars(labels, values, colors) {
    var size = chartSize(), left = 10, top = 16, bottom = 22, max = 0, i, out = '';
    var h = size.h - top - bottom, slot = (size.w - 2 * left) / labels.length;
    for (i = 0; i < values.length; i++) {
        max = Math.max(max, num(values[i]));
    }
    for (i = 0; i < labels.length; i++) {
        var bh = max > 0 ? num(values[i]) / max * h : 0, x = left + i * slot;
        out += '<rect x="' + (x + slot * 0.2).toFixed(1) + '" y="' + (top + h - bh).toFixed(1) + '" width="' +
            (slot * 0.6).toFixed(1) + '" height="' + bh.toFixed(1) + '" fill="' + colors[i % colors.length] + '"/>';
        out += text(x + slot / 2, top + h - bh - 4, values[i], 'text-anchor="middle" fill="#333"');
        out += text(x + slot / 2, top + h + 15, labels[i], 'text-anchor="middle" fill="#666"');
    }
    svg(size, out);
}
