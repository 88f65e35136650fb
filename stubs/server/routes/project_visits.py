"""Project visits: coordinated household projects (tcxm, as helping_objects.py keeps them; bfrId is
the helper's) with their quarterly visit records (xmzf; visit_archive.py's archive reads the same records),
and the helper's other projects' quarterly progress (qtxm, bfrId as in tcxm). A record's year and
quarter are those of its createDate."""
import datetime
import json

from server import route, db, ok, fail, page, new_id, find

QUARTERS = ("dyjd", "dejd", "dsanjd", "dsjd")
# Fields a visit record adds to its project; everything else in a detail comes from the project.
VISIT_FIELDS = ("id", "xmjz", "sjsy", "sjfpnh", "xmyxqkfx", "pgfx", "xmmcbg", "zynrbg", "ssztbg",
                "ssddbg", "sssjytxf", "bz", "zjsy", "createDate")


def _stamp(record, user, owner):
    record.update({"createDate": datetime.datetime.now().strftime("%Y-%m-%d %H:%M:%S"),
                   owner: user["id"], "bfrxm": user["xm"]})


def _quarter(record):
    """(year, quarter 1-4) of a record's createDate."""
    return record["createDate"][:4], (int(record["createDate"][5:7]) - 1) // 3 + 1


def _by_quarter(records, params):
    """The year's records (the request's 'nd', else this year) split into the four quarters."""
    year = params.get("nd") or str(datetime.datetime.now().year)
    result = {key: [] for key in QUARTERS}
    for r in records:
        if _quarter(r)[0] == year:
            result[QUARTERS[_quarter(r)[1] - 1]].append(
                {"id": r["id"], "createDate": r["createDate"], "bfrxm": r.get("bfrxm", "")})
    return result


def _save(collection, owner, req, same_quarter, fill):
    """Stores the JSON form in 'result': a new record when its id is empty, else an update."""
    data = json.loads(req.params["result"])
    if data.get("id"):
        records = find(collection, id=data["id"])
        if not records:
            return fail(204, "参数不合法！")
        records[0].update({k: v for k, v in data.items() if k != "id"})
        return ok()
    data["id"] = new_id(collection)
    _stamp(data, req.user, owner)
    if not fill(data):
        return fail(204, "参数不合法！")
    if [r for r in same_quarter(data) if _quarter(r) == _quarter(data)]:
        return fail(211, "每季度采集信息一次，请删除其他走访记录！")
    db.setdefault(collection, []).append(data)
    return ok()


def _delete(collection, req):
    records = find(collection, id=req.params["id"])
    if not records:
        return fail(204, "参数不合法！")
    db[collection].remove(records[0])
    return ok()


@route("tcsyddzsxm/getTcsyddzsxmList", auth=True)
def tc_list(req):
    projects = find("tcxm", bfrId=req.user["id"])
    return ok(tcsyddzsxmList=[{"id": p["xmbh"], "xmmc": p["xmmc"], "sszt": p["sszt"]}
                              for p in page(projects, req.params)])


@route("tcsyddzsxm/getJcTcsyddzsxmList", auth=True)
def tc_visits(req):
    return ok(result=_by_quarter(find("xmzf", xmbh=req.params["xmbh"]), req.params))


@route("tcsyddzsxm/getTcsyddzsxmDetail", auth=True)
def tc_detail(req):
    """A visit record by 'id' on top of its project, or by 'xmbh' the project alone (a new visit)."""
    visit = {}
    if req.params.get("id"):
        visits = find("xmzf", id=req.params["id"])
        if not visits:
            return fail(204, "参数不合法！")
        visit = visits[0]
    projects = find("tcxm", xmbh=visit.get("xmbh") or req.params.get("xmbh", ""))
    if not projects:
        return fail(204, "参数不合法！")
    result = {k: v for k, v in projects[0].items() if k not in ("id", "bfrId")}
    result.update({k: visit[k] for k in VISIT_FIELDS if k in visit})
    result.setdefault("id", "")
    return ok(result=result)


@route("tcsyddzsxm/editTcsyddzsxmDetail", auth=True)
def tc_save(req):
    return _save("xmzf", "userId", req, lambda d: find("xmzf", xmbh=d["xmbh"]),
                 lambda d: bool(find("tcxm", xmbh=d.get("xmbh", ""))))


@route("tcsyddzsxm/deleteTcsyddzsxmDetail", auth=True)
def tc_delete(req):
    return _delete("xmzf", req)


@route("tcsyddzsxm/getQtxmList", auth=True)
def qt_list(req):
    return ok(result=_by_quarter(find("qtxm", bfrId=req.user["id"]), req.params))


@route("tcsyddzsxm/getQtxmDetail", auth=True)
def qt_detail(req):
    records = find("qtxm", id=req.params["id"])
    if not records:
        return fail(204, "参数不合法！")
    return ok(result=records[0])


@route("tcsyddzsxm/editQtxmDetail", auth=True)
def qt_save(req):
    return _save("qtxm", "bfrId", req, lambda d: find("qtxm", bfrId=d["bfrId"]), lambda d: True)


@route("tcsyddzsxm/deleteQtxmDetail", auth=True)
def qt_delete(req):
    return _delete("qtxm", req)
